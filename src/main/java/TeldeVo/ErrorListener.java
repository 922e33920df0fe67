/*
 * Receives coded warnings, and progress as rows processed and percent done.
 */
package TeldeVo;

public interface ErrorListener {
  void onWarning(int warningCode, String warningMessage);

  void onProgress(long processedRowCount, int percentDone);
}

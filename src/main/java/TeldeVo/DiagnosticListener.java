/*
 * Receives coded errors, detailed errors with an identifier, and informational messages.
 */
package TeldeVo;

public interface DiagnosticListener {
  void onError(int errorCode, String errorMessage);

  void onErrorDetail(int errorCode, String guid, String errorMessage);

  void onInfo(int errorCode, String errorMessage);
}

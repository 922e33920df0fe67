/*
 * Callback interface of twelve methods through which licence processing reports state, codes,
 * warnings, errors and details, submits licence data and passes a payload with a tick count.
 */
package TeldeVo;

public interface LicenseCallbacks
{
  void setEnabled(boolean flag);
  void setFlags(boolean flags[]);
  void addCode(int min, String msg);
  void addNamedCode(String name, int code, String value);
  void addWarning(int code, String name);
  void finish();
  void addError(int level, String detailMess);
    void addDetail(int level, String key, String value);
    void submit(byte data[], String licPath, String locKey, String baseDir, boolean flags[]);
    void setMessage(String message);
  void reset();
  void setPayload(long ticks, byte licData[]);
}

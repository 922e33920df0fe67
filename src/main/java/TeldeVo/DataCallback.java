/*
 * Callback that receives each value either as text or as bytes with content details.
 */
package TeldeVo;

public interface DataCallback {
   public void onValue(String s);
   public void onBinaryValue(byte[] b, String mimetype, String charset, String encoding, boolean[] flags);
}

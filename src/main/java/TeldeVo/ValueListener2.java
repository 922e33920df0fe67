/*
 * Receives one value by index, and a row count with a nesting level.
 */
package TeldeVo;

public interface ValueListener2 {
    
    void onValue(int index, String value);
    
    void onCount(long rowCount, int nesting);
    
}

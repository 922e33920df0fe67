/*
 * Receives one value by position, and a row count with a position.
 */
package TeldeVo;

public interface ValueCallback{
    
    void reportValue(int pos, String value);
    
    void reportCount(long rows, int pos);
    
}

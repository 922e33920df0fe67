/*
 * Single-method contract for objects that expose a no-argument finish().
 */
package TeldeVo;

public interface Finishable
{
    public void finish();
}

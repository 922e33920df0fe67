/*
 * Source that steps through rows and reports whether it is open.
 */
package TeldeVo;

public interface RowSource {
   public boolean advance() throws Exception;

   public boolean isOpen();
}

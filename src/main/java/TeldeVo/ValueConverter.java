/*
 * Converts values: one method converts a range by index and subset and may throw, the other
 * renders a value as text.
 */
package TeldeVo;

public interface ValueConverter
{
    Object convertRange(Object value, int index, int subset) throws Exception;
    public String toText(Object value);
}

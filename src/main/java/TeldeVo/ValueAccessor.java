package TeldeVo;

/**
 * Reads the values of one column of a result as the column's data type.
 */
public interface ValueAccessor
{
	Object read(String text) throws Exception;
}

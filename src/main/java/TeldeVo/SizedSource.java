package TeldeVo;

/**
 * A result that knows how many rows its source gave.
 */
public interface SizedSource
{
	/**
	 * Counts the rows the source gave, not necessarily the rows this result keeps.
	 */
	int getSourceSize();
}

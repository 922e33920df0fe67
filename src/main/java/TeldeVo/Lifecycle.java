package TeldeVo;

/**
 * Something that holds resources until it is closed.
 */
public interface Lifecycle
{
	/**
	 * Called once the holder is done with what it holds.
	 */
	void close() throws Exception;
}

package TeldeVo;

/**
 * Takes the bytes that a writer hands on: length bytes of data from offset.
 */
public interface DataTarget
{
	/**
	 * Only length bytes from offset are handed on, and the array may hold more.
	 */
	void write(byte[] data, int offset, int length);
}

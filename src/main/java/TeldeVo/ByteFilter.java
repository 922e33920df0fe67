package TeldeVo;

/**
 * A filter that bytes pass through; AbstractByteFilter (a hash) keeps a result of its own.
 */
interface ByteFilter
{
	boolean isReady();

	/**
	 * Mode and flags are numbers whose meaning each implementation defines.
	 */
	int getMode();

	int getFlags();

	/**
	 * Takes length bytes of in from offset and copies them to out from outOffset where out is not
	 * null; returns the count.
	 */
	int processChunk(byte[] in, int offset, int length, byte[] out, int outOffset) throws ValidationException;

	/**
	 * Takes the last bytes and returns them.
	 */
	byte[] processBytes(byte[] in, int offset, int length) throws ValidationException;
}

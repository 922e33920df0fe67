package TeldeVo;

/** Receives the text a ChunkedByteSink decodes, part by part. */
public interface CharSink
{
	/**
	 * ChunkedByteSink reuses the array after this returns; copy what must be kept.
	 */
	void onChars(char[] text, int offset, int length) throws Exception;
}

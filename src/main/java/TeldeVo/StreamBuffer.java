package TeldeVo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A byte buffer filled from an input stream, a given number of bytes at a time.
 */
class StreamBuffer extends ByteArrayBuilder
{
	private final InputStream in;

	StreamBuffer(InputStream in)
	{
		this.in = in;
	}

	/**
	 * Appends the next numBytes bytes of the stream; ErrorCodeException where the stream ends
	 * before them.
	 */
	public void fill(int numBytes)
	{
		try
		{
			// readNBytes blocks until numBytes are read or the stream ends, so a short array means
			// the stream ended.
			byte[] bytes = in.readNBytes(numBytes);
			// A short read appends nothing, so the buffer never holds part of a fill.
			if (bytes.length < numBytes)
				throw new ErrorCodeException("The stream ended after " + bytes.length + " of " + numBytes + " bytes.");
			append(bytes);
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
	}
}

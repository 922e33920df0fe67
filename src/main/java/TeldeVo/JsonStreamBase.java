package TeldeVo;

import java.io.IOException;

/**
 * The window over the input that SlidingWindowMatcher searches for matches: bufferBase holds the
 * bytes, bufferOffset is where position 0 lies in it, pos is the position being coded and
 * streamPos the end of the bytes read in so far. create sizes it to keep the given bytes before
 * and after pos, and reduceOffsets moves the positions back as the window slides.
 */
class JsonStreamBase
{
	byte[] bufferBase;
	int bufferOffset;
	int pos;
	int streamPos;

	void create(int keepSizeBefore, int keepSizeAfter, int keepSizeReserve)
	{
		// The buffer holds the bytes kept before and after pos plus a reserve: 100, 10 and 5 give
		// 115 bytes.
		int size = keepSizeBefore + keepSizeAfter + keepSizeReserve;
		// A buffer of the same size is reused as it is; reset, not create, sets the positions
		// back.
		if (this.bufferBase == null || this.bufferBase.length != size)
			this.bufferBase = new byte[size];
	}

	public void reset() throws IOException
	{
		this.bufferOffset = 0;
		this.pos = 0;
		this.streamPos = 0;
	}

	public void advance() throws IOException
	{
		this.pos++;
	}

	void reduceOffsets(int subValue)
	{
		// The offset grows by what the positions lose, so bufferOffset + pos stays on the same
		// byte. Offset 0 and pos 300 with 256 taken off give offset 256 and pos 44, still buffer
		// index 300.
		this.bufferOffset += subValue;
		this.pos -= subValue;
		this.streamPos -= subValue;
	}
}

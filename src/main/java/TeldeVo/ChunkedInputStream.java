/*
 * Adapts a ChunkSource to an InputStream: bytes the source puts into a pending builder move, at
 * most 0x20000 at a time, into a fixed chunk array that both read methods consume through readPos
 * and chunkLength. fillChunk refills the chunk and asks the source only when pending is empty; a
 * refill that yields nothing ends the stream.
 */
package TeldeVo;

import java.io.IOException;
import java.io.InputStream;

class ChunkedInputStream extends InputStream
{
	private ChunkSource source;
	private ByteArrayBuilder pending = new ByteArrayBuilder();
	private byte[] chunk = new byte[0x20000];
	private int readPos = 0;
	private int chunkLength = 0;
	
	ChunkedInputStream(ChunkSource source)
	{
		this.source = source;
	}
	
	@Override
	public int read() throws IOException
	{
		if (readPos >= chunkLength)
		{
			fillChunk();
			if (chunkLength == 0)
				return -1;
		}
	
		// Masking to 0..255 means a byte 0xFF returns 255, not -1, which would signal end of
		// stream.
		return (chunk[readPos++] & 0xFF);
	}
	
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		// Nothing is asked for: nothing is read, as InputStream.readAllBytes expects once its
		// buffer is full.
		if (len == 0)
			return 0;
		// The first byte goes through read(), so an exhausted stream returns -1
		int readCh = read();
		if (readCh == -1)
			return readCh;
		
		b[off] = (byte)readCh;
		len--;
		off++;
		int readAmount = 1;
		
		int copyLength;
		while (len > 0)
		{
			if (readPos >= chunkLength)
			{
				fillChunk();
				// If the source runs dry partway through, the bytes copied so far (at least one)
				// are returned instead of -1.
				if (chunkLength == 0)
					return readAmount;
			}
			
			copyLength = len < (chunkLength - readPos) ? len : (chunkLength - readPos);
			System.arraycopy(chunk, readPos, b, off, copyLength);
			len -= copyLength;
			off += copyLength;
			readAmount += copyLength;
			readPos += copyLength;
		}
		return readAmount;
	}
	
	@Override
	public int available() throws IOException
	{
		return 0;
	}
	
	void fillChunk()
	{
		readPos = 0;
		chunkLength = 0;
		
		if (pending.length() <= 0)
			source.readInto(pending);
		
		if (pending.length() > 0)
		{
			chunkLength = pending.length();
			// For example, 0x30000 pending bytes give a 0x20000 chunk and leave 0x10000 for the
			// next fill.
			if (chunkLength >= 0x20000)
				chunkLength = 0x20000;
			System.arraycopy(pending.buffer(), 0, chunk, 0, chunkLength);
			pending.removeRange(0, chunkLength);
		}
	}
}

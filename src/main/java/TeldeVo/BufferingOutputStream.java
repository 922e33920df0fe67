/*
 * Collects written bytes and passes them to the sink as a chunk once 0x20000 (131072) bytes build
 * up, on flush, or on close.
 */
package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;

class BufferingOutputStream extends OutputStream
{
	private BufferConsumer sink;
	private ByteArrayBuilder buffer = new ByteArrayBuilder();
	
	BufferingOutputStream(BufferConsumer sink)
	{
		this.sink = sink;
	}

	@Override
	public void write(int b) throws IOException
	{
		buffer.appendByte((byte)b);
		if (buffer.length() >= 0x20000)
			flush();
	}
	
	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		buffer.append(HexUtil.copyOf(b, off, len), len);
		if (buffer.length() >= 0x20000)
			flush();
	}
	
	@Override
	public void flush() throws IOException
	{
		if (buffer.length() > 0)
		{
			sink.consume(buffer);
			buffer.clear();
		}
	}
	
	@Override
	public void close() throws IOException
	{
		flush();
		buffer.clear();		
		// After the final flush, the cleared buffer is handed to the sink again, so close always
		// ends with a zero-length chunk.
		sink.consume(buffer);
	}
}

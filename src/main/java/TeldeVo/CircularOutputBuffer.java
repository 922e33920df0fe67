/*
 * Holds written bytes in a fixed-size ring and passes them to an OutputStream, and can copy bytes
 * written earlier a given distance back. Bytes from flushPos up to writePos are pending. resize
 * must run before any write, and setOutput before any flush with pending bytes.
 */
package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;

public class CircularOutputBuffer
{
	int		writePos;
	int		flushPos;
	int		capacity	= 0;
	byte	buffer[];
	OutputStream out;
	
	public void resize(int size)
	{
		if(buffer == null || capacity != size){
			buffer = new byte[size];
		}
		capacity = size;
		
		writePos = 0;
		flushPos = 0;
	}
	
	public void setOutput(OutputStream out) throws IOException
	{
		this.close();
		this.out = out;
	}
	
	
	public void close() throws IOException
	{
		flush();
		out = null;
	}
	
	public void clearBuffer(boolean append)
	{
		if (!append)
		{
			flushPos = 0;
			writePos = 0;
		}
	}
	
	
	
	public void flush() throws IOException
	{
		int l = writePos - flushPos;
		
		if (l == 0)
			return;
		
		out.write(buffer, flushPos, l);
		// Once the ring end is reached, writing restarts at index 0 and flushPos follows it.
		if (writePos >= capacity)
			writePos = 0;
		flushPos = writePos;
	}
	
	/**
	 * Distance 0 means the last byte written: with writePos 5, start is 4. Copying one byte at a
	 * time lets len exceed dist, so the copy repeats a short pattern.
	 */
	public void repeatPrevious(int dist, int len) throws IOException
	{
		int start = writePos - dist - 1;
		if (start < 0)
			start += capacity;
		while (len != 0)
		{
			if (start >= capacity)
				start = 0;
			buffer[writePos++] = buffer[start++];
			if (writePos >= capacity)
				flush();
			len--;
		}
	}
	
	public void write(byte value) throws IOException
	{
		buffer[writePos++] = value;
		if (writePos >= capacity)
			flush();
	}
	
	public byte peekAt(int distance)
	{
		int idx = writePos - distance - 1;
		if (idx < 0)
			idx += capacity;
		return buffer[idx];
	}
}

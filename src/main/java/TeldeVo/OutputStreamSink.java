package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A ByteSink that writes to an output stream and hands the same bytes to an OutputSink, each one
 * where given.
 */
class OutputStreamSink extends ByteSink
{
	private final OutputStream stream;
	private final OutputSink sink;

	OutputStreamSink(OutputStream stream, OutputSink sink)
	{
		this.stream = stream;
		this.sink = sink;
	}

	@Override
	public void write(byte[] data, int offset, int length)
	{
		// Either target may be null, and a null one is skipped.
		if (this.stream != null)
		{
			try
			{
				this.stream.write(data, offset, length);
				// When autoFlush is set, every write is flushed at once.
				if (this.autoFlush)
					this.stream.flush();
			}
			catch (IOException e)
			{
				// The IOException is rethrown unchecked, and the sink does not get these bytes.
				throw new ErrorCodeException(e);
			}
		}
		if (this.sink != null)
			this.sink.writeRawBytes(data, offset, length);
	}

	@Override
	public void flush() throws IOException
	{
		if (this.stream != null)
			this.stream.flush();
	}

	@Override
	public void closeOutput() throws IOException
	{
		if (this.stream != null)
			this.stream.close();
	}
}

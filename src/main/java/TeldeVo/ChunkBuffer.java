package TeldeVo;

/**
 * A Compressor that stores: the input goes to the sink as it is, in chunks of chunkSize bytes, and
 * flush or finish hands on the last, shorter chunk. deflate gives nothing.
 */
class ChunkBuffer extends Compressor
{
	private final int chunkSize;
	private final ByteArrayBuilder chunk;
	private OutputSink sink = null;
	private boolean finished = false;

	ChunkBuffer(int chunkSize)
	{
		this.chunkSize = chunkSize;
		this.chunk = new ByteArrayBuilder(chunkSize);
	}

	/**
	 * Must be set before setInput or flush, which write to it unchecked.
	 */
	void setSink(OutputSink sink)
	{
		this.sink = sink;
	}

	@Override
	public void setInput(byte[] data, int offset, int length)
	{
		this.chunk.append(data, offset, offset + length);
		// A chunkSize of 4 with 10 bytes held sends two chunks and keeps 2.
		while (this.chunk.length() >= this.chunkSize)
		{
			this.sink.writeRawBytes(this.chunk.copyRange(0, this.chunkSize), 0, this.chunkSize);
			this.chunk.removeRange(0, this.chunkSize);
		}
	}

	@Override
	public boolean needsInput()
	{
		return true;
	}

	@Override
	public int deflate(byte[] output, int offset, int length)
	{
		// Output goes straight to the sink, so nothing is ever returned here.
		return 0;
	}

	@Override
	public void flush()
	{
		if (this.chunk.length() > 0)
			this.sink.writeRawBytes(this.chunk.toArray(), 0, this.chunk.length());
		this.chunk.clear();
	}

	@Override
	public void finish()
	{
		flush();
		this.finished = true;
	}

	@Override
	public boolean isFinished()
	{
		return this.finished;
	}
}

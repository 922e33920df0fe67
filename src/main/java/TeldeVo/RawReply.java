package TeldeVo;

/**
 * An answer already written as packets, such as one of the sign-in: send hands its bytes to the
 * connection's writer; with no bytes it sends nothing.
 */
final class RawReply implements Response
{
	private final byte[] bytes;
	private final ByteSink writer;

	public RawReply(byte[] bytes, ByteSink writer)
	{
		this.bytes = bytes;
		this.writer = writer;
	}

	@Override
	public void send() throws RuntimeException
	{
		// Null bytes mean there is nothing to send, and the writer is not touched.
		if (bytes != null)
			writer.write(bytes, 0, bytes.length);
	}

	@Override
	public long getResultCount()
	{
		// -1: this reply carries no result count.
		return -1;
	}
}

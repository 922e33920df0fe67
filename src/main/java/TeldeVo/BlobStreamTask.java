package TeldeVo;

/**
 * Task for streaming the contents of a BLOB
 */
final class BlobStreamTask extends DelegatingBase
{
	private final BlobSource source;
	
	/**
	 * Creates a new task for streaming the given BLOB
	 * 
	 * @param reader The connection the task works on
	 * @param source The BLOB to stream
	 */
	public BlobStreamTask(CounterCipherBase reader, BlobSource source)
	{
		super(reader);
		this.source = source;
	}
	
	/**
	 * Executes the task
	 */
	@Override
	public void send()
		throws RuntimeException
	{
		// The whole BLOB is encoded in memory before anything is written. Any failure becomes a
		// RuntimeException and nothing is written.
		byte [] data = new byte [0];
		try
		{
			data = PacketUtil.encodeBlob (delegate.nextCounter (), source, false, delegate.getCharset (), delegate.getTagLength ());
		}
		catch (Exception e)
		{
            throw new RuntimeException(ErrorCodeException.describe(e), e);
		}
		
		delegate.getParams().write (data, 0, data.length);
	}
	
	/**
	 * Gets the number of bytes that will be written by the stream task
	 */
	@Override
	public long getResultCount()
	{
		return source.getLength();
	}
}

/*
 * Copies bytes from the task's first input to its first output in 4096-byte chunks until a read
 * returns zero or less.
 */
package TeldeVo;

class StreamCopier extends CodecTaskBase
{
	/**
	 * StreamCopier constructor.
	 */
	public StreamCopier()
	{
		super(0L);
	}

	/**
	 * Perform a copy.
	 */
	@Override
	public void run() throws ErrorCodeException
	{
		TaskInput is;
		TaskOutput os;
		byte[] buffer;
		int readcnt;

		is = getInput(0);
		os = getOutput(0);
		buffer = new byte[4096];
		while((readcnt = is.read(buffer, 0, 4096)) > 0)
		{
			os.write(buffer, 0, readcnt);
		}
	}
}

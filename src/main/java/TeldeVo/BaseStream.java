package TeldeVo;

/**
 * A stream of data to a far end, as DoubleBufferedStream builds on it: open until closed; write
 * counts the bytes given to it until advance takes them as done (remainingLength); send puts
 * bytes out; the flag that setPaused sets and isBusy reads tells whether the stream takes in
 * more. tupleBase is the lock of the stream's state.
 */
abstract class BaseStream
{
	protected final Object tupleBase = new Object();
	protected final Object owner;
	protected final Object events;
	private boolean open = true;
	private boolean taking = true;
	private int remaining = 0;

	BaseStream(Object owner, Object events)
	{
		this.owner = owner;
		this.events = events;
	}

	public abstract int getFlushIntervalSeconds();

	public abstract void setFlushIntervalSeconds(int seconds);

	protected abstract void send(byte[] data) throws ErrorCodeException;

	public boolean isOpen()
	{
		return this.open;
	}

	/**
	 * Whether bytes written are still waiting for advance.
	 */
	public boolean isUsable()
	{
		return this.remaining > 0;
	}

	public boolean isBusy()
	{
		// Starts true. setPaused stores its argument as is, so setPaused(true) makes isBusy true.
		return this.taking;
	}

	public void setPaused(boolean taking)
	{
		this.taking = taking;
	}

	public int remainingLength()
	{
		return this.remaining;
	}

	public void write(byte[] bytes, boolean other)
	{
		// Only counts the bytes and does not call send. Writes of 3 and then 5 bytes give
		// remainingLength 8.
		this.remaining += bytes.length;
	}

	void advance(int amount) throws ErrorCodeException
	{
		// Clamped at zero: advancing 10 with 8 remaining gives 0, not -2.
		this.remaining = Math.max(0, this.remaining - amount);
	}

	public void close()
	{
		// Only open changes; remaining and the flag stay as they were.
		this.open = false;
	}
}

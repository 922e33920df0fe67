package TeldeVo;

/**
 * Receives what a BufferingOutputStream holds: each block of bytes it flushes, and an empty one
 * when it closes.
 */
interface BufferConsumer
{
	/**
	 * An empty buffer means the stream has closed.
	 */
	void consume(ByteArrayBuilder buffer);
}

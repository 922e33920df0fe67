package TeldeVo;

/**
 * The fetch thread's view of whether it should go on: it stops once the thread is interrupted.
 */
public class PageCursor
{
	/**
	 * Captures the thread that creates the cursor. isStopped checks that thread, whichever thread
	 * asks.
	 */
	private final Thread thread = Thread.currentThread();

	public static PageCursor open()
	{
		return new PageCursor();
	}

	public boolean isStopped()
	{
		return thread.isInterrupted();
	}

	public void close()
	{
	}
}

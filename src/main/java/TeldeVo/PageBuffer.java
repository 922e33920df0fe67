package TeldeVo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The pages a fetch thread has read and a reader has not taken yet. The fetch waits while
 * maxPages pages are waiting; finish tells the reader that no more pages come.
 */
public class PageBuffer
{
	/**
	 * The end marker is a page of its own. poll compares by identity, so an empty real page is
	 * never taken for the end.
	 */
	private static final ResultCursor END = new ResultCursor(new String[0], new java.util.ArrayList<String[]>());

	private final LinkedBlockingQueue<ResultCursor> pages;
	private String[] columnNames = new String[0];
	private volatile boolean closed;
	private boolean finished;

	public PageBuffer(int maxPages, ColumnDefinition settings)
	{
		// Always at least one slot, even when maxPages is zero or negative.
		pages = new LinkedBlockingQueue<ResultCursor>(Math.max(1, maxPages));
	}

	/** Sets the columns of the pages; cells is how many values a page is expected to hold. */
	public void init(int cells, String[] columnNames)
	{
		this.columnNames = columnNames;
	}

	public PageWriter openWriter()
	{
		return new PageWriter(columnNames.length);
	}

	/** Hands the written page to the reader, waiting while the buffer is full. */
	public void commit(PageWriter writer) throws ReportException
	{
		put(new ResultCursor(columnNames, writer.rows));
	}

	public void finish()
	{
		try
		{
			put(END);
		}
		catch (ReportException e)
		{
			// The reader has gone; nobody waits for the end.
		}
	}

	private void put(ResultCursor page) throws ReportException
	{
		try
		{
			// Offers in 100 ms steps so that a close stops a blocked writer. A page offered after
			// close is dropped.
			while (!closed && !pages.offer(page, 100, TimeUnit.MILLISECONDS))
			{
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw SchemaException.wrap(e);
		}
	}

	/**
	 * The next page, waiting up to timeoutMillis (-1: without limit); null when no page comes.
	 */
	public ResultCursor poll(int timeoutMillis) throws InterruptedException
	{
		// Once the end is taken, every later poll returns null at once.
		if (finished)
			return null;
		// A timeout also returns null but leaves finished unset, so hasPage stays true.
		ResultCursor page = timeoutMillis < 0 ? pages.take() : pages.poll(timeoutMillis, TimeUnit.MILLISECONDS);
		if (page == END)
		{
			finished = true;
			return null;
		}
		return page;
	}

	/**
	 * Whether pages may still come: the reader has not taken the end.
	 */
	public boolean hasPage()
	{
		return !finished;
	}

	/**
	 * Opens the buffer to pages again after a reader closed it.
	 */
	public void reset()
	{
		// finished is left as it is, so a reader that took the end keeps getting null.
		closed = false;
	}

	public void close()
	{
		closed = true;
		// Clearing frees a writer waiting on a full queue. Because closed is set first, that
		// writer drops its page.
		pages.clear();
	}
}

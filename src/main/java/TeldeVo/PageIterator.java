package TeldeVo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Reads the rows of a table operation on threads of its own, at most a buffer's worth ahead of the
 * caller, who takes them one by one (fetch) across the requests of a query.
 */
public class PageIterator
{
	private final ColumnSource source;
	private final ReportDefinition report;
	private int threadCount = 1;
	private int timeout = 60;
	private int bufferSize = 500;
	private ExecutorService threads;
	private BlockingQueue<ColumnDefinition> rows;
	private ColumnDefinition next;
	private boolean ended;
	private volatile Exception failure;
	/** Put after the last row. */
	private static final ColumnDefinition END = new ColumnDefinition();

	public PageIterator(ColumnSource source, ReportDefinition report)
	{
		this.source = source;
		this.report = report;
	}

	public void setThreadCount(int threadCount)
	{
		this.threadCount = threadCount;
	}

	/** How many seconds the caller waits for the next row. */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	/** How many rows are read ahead of the caller. */
	public void setBufferSize(int bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	/** Whether a row is left; the first call starts the operation. */
	public boolean hasNext() throws ReportException
	{
		// Lazy start: the first hasNext or fetch launches the source.
		if (threads == null)
			start();
		try
		{
			if (next == null && !ended)
			{
				// Waiting longer than timeout seconds throws the error built below.
				next = rows.poll(timeout, TimeUnit.SECONDS);
				if (next == null)
					throw ErrorBuilder.error("No row was read in {0} seconds.", timeout);
				// END is compared by identity. Once it is taken, ended stays set and no more polls
				// happen.
				ended = next == END;
				next = ended ? null : next;
			}
		}
		catch (InterruptedException e)
		{
			throw SchemaException.wrap(e);
		}
		// A source failure is raised only after END, so rows read before it are still handed out.
		if (ended && failure != null)
			throw SchemaException.wrap(failure);
		return next != null;
	}

	/** Hands the next row to the report as its current row and commits it there. */
	public void fetch(ReportDefinition context) throws ReportException
	{
		if (!hasNext())
			return;
		// next is cleared after the copy, so the following hasNext waits for a new row.
		StringUtils.copyRow(next, context.getRow(), false);
		next = null;
		context.commit();
	}

	public void close()
	{
		if (threads != null)
			threads.shutdownNow();
	}

	private void start()
	{
		// At least one slot and one thread, even when a setting is zero or negative.
		rows = new ArrayBlockingQueue<ColumnDefinition>(Math.max(1, bufferSize));
		threads = Executors.newFixedThreadPool(Math.max(1, threadCount));
		ReportDefinition output = new ReportDefinition(report, report.getSettings())
		{
			@Override
			public void commit()
			{
				try
				{
					// The row is copied in, and put blocks while bufferSize rows are waiting. The
					// row is then reset so the same object can be reused.
					rows.put(new ColumnDefinition(getRow()));
				}
				catch (InterruptedException e)
				{
					// On interrupt the row is dropped and the interrupt flag is restored.
					Thread.currentThread().interrupt();
				}
				getRow().reset(false);
			}
		};
		// The source runs once, as a single task on the pool.
		threads.execute(() ->
		{
			try
			{
				source.execute(output);
			}
			catch (Exception e)
			{
				failure = e;
			}
			finally
			{
				try
				{
					// END is put even after a failure, so hasNext stops waiting and can report the
					// failure.
					rows.put(END);
				}
				catch (InterruptedException e)
				{
				}
			}
		});
	}
}

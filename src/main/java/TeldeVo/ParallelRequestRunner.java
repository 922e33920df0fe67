package TeldeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Sends one request per key, at most maxThreads at a time, each with its own copy of the request
 * item and its own report. The rows each report committed are handed to the callback in the
 * order of the keys, one key after another. A request that fails with an error that is not fatal
 * is logged and skipped.
 */
public class ParallelRequestRunner
{
	private final int maxThreads;
	private final int timeoutSeconds;
	private final int batchSize;

	/**
	 * @param timeoutSeconds how long a request may take; 0 or less waits without limit
	 * @param batchSize the number of items each request asks for
	 */
	public ParallelRequestRunner(int maxThreads, int timeoutSeconds, int batchSize)
	{
		// At least one thread, because a fixed thread pool rejects a size of 0 or less.
		this.maxThreads = Math.max(1, maxThreads);
		this.timeoutSeconds = timeoutSeconds;
		this.batchSize = batchSize;
	}

	public int getBatchSize()
	{
		return batchSize;
	}

	public void run(ReportDefinition report, ColumnDefinition request, SplitCallback callback, List<?> keys) throws ReportException
	{
		// Never more threads than keys; an empty key list still gets one thread so the pool can be
		// made.
		ExecutorService pool = Executors.newFixedThreadPool(Math.min(maxThreads, Math.max(1, keys.size())));
		try
		{
			List<Future<ReportDefinition>> results = new ArrayList<Future<ReportDefinition>>();
			for (Object key : keys)
			{
				results.add(pool.submit(() ->
				{
					// Each task fills its own copy, so tasks running at once never write to the
					// shared request item.
					ColumnDefinition copy = new ColumnDefinition(request);
					callback.prepareRow(copy, key);
					ReportDefinition child = report.createChild(copy);
					callback.execute(child, copy);
					return child;
				}));
			}
			// Results are awaited in key order, so rows reach the callback in that order even when
			// a later key finishes first. The timeout applies to each wait on its own, not to the
			// run as a whole.
			for (int i = 0; i < keys.size(); i++)
			{
				ReportDefinition child;
				try
				{
					child = timeoutSeconds > 0 ? results.get(i).get(timeoutSeconds, TimeUnit.SECONDS) : results.get(i).get();
				}
				catch (ExecutionException e)
				{
					// A non-fatal failure only loses that key's rows. A fatal one ends the whole
					// run.
					WorkdayException error = SchemaException.wrap(e.getCause());
					if (error.isFatal())
						throw error;
					error.logTo(PropertyParser.getLogger(report), LogLevel.WARN);
					continue;
				}
				for (ColumnDefinition row : child.getRows())
					callback.handleRow(row, keys.get(i));
			}
		}
		catch (TimeoutException e)
		{
			throw ErrorFactory.create(ServiceType.HTTP, "The request timed out after {0} seconds.", timeoutSeconds);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw SchemaException.wrap(e);
		}
		finally
		{
			// Also runs after an error or a timeout, interrupting tasks that are still running.
			pool.shutdownNow();
		}
	}
}

package TeldeVo;

/**
 * Makes the threads of the driver's background work and times its steps.
 */
public class Tracer
{
	public static final Tracer instance = new Tracer();

	public Thread newThread(Runnable task)
	{
		// Every worker thread gets this same name.
		return new Thread(task, SpanNames.PREFIX + "-worker");
	}

	public Span startSpan(String name)
	{
		return new Span(name);
	}
}

package TeldeVo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One timed step of the driver's work, with the values it was tagged with.
 */
public class Span
{
	private final String name;
	private final Map<String, String> tags = new LinkedHashMap<String, String>();
	private long started;
	/**
	 * -1 marks a span not closed; toString then leaves out the time.
	 */
	private long elapsed = -1;

	public Span(String name)
	{
		this.name = name;
	}

	public void start()
	{
		started = System.nanoTime();
	}

	public void tag(String key, String value)
	{
		tags.put(key, value);
	}

	public void close()
	{
		// Whole milliseconds, rounded down. Closing before start measures from a started value of
		// 0, which means nothing.
		elapsed = (System.nanoTime() - started) / 1000000;
	}

	@Override
	public String toString()
	{
		return name + " " + tags + (elapsed < 0 ? "" : " " + elapsed + " ms");
	}
}

package TeldeVo;

/**
 * The row iterator of a query, kept in the report's state store between the requests that read
 * its pages.
 */
public class IteratorState
{
	/**
	 * The same iterator serves each page request, so each page goes on where the last one stopped.
	 */
	public final PageIterator iterator;

	public IteratorState(PageIterator iterator)
	{
		this.iterator = iterator;
	}
}

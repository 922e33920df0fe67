package TeldeVo;

/**
 * A result that reads its rows page by page: when the paged source has given its rows, the
 * next page of the cursor (its rows, getColumns) goes into it, until the cursor has no more or
 * maxRows rows were read (0 or less: no limit).
 */
public class PagingResult extends ResultSetWrapper
{
	private final QueryContext session;
	private final QueryCursor processor;
	private final PagedSource pages;
	private int maxRows;
	private int read;

	public PagingResult(QueryContext session, QueryCursor processor, PagedSource source)
	{
		super(source);
		this.session = session;
		this.processor = processor;
		this.pages = source;
	}

	public void setMaxRows(int maxRows)
	{
		this.maxRows = maxRows;
	}

	@Override
	public boolean next() throws Exception
	{
		// read counts the rows returned across all pages, so the limit covers the whole result and
		// not one page.
		if (maxRows > 0 && read >= maxRows)
			return false;
		// A loop rather than an if, because a loaded page may be empty: pages keep loading until
		// one gives a row or the cursor ends.
		while (!pages.next())
		{
			if (!processor.hasNext())
				return false;
			pages.loadRows(processor.getColumns());
		}
		read++;
		return true;
	}
}

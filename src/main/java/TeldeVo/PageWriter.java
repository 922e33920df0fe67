package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills one page of a page buffer, row by row.
 */
public class PageWriter
{
	private final int columnCount;
	final List<String[]> rows = new ArrayList<String[]>();

	PageWriter(int columnCount)
	{
		this.columnCount = columnCount;
	}

	public void nextRow()
	{
		// Each new row starts with columnCount nulls, and columns never set stay null.
		rows.add(new String[columnCount]);
	}

	public void setValue(int column, String value)
	{
		// Writes into the last row added, so nextRow must come first; with no rows yet, get(-1)
		// throws.
		rows.get(rows.size() - 1)[column] = value;
	}
}

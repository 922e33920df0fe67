package TeldeVo;

import java.util.List;

/**
 * One page of rows: the values of each row by column position, with the columns' names.
 */
public class ResultCursor
{
	private final String[] columnNames;
	private final List<String[]> rows;

	public ResultCursor(String[] columnNames, List<String[]> rows)
	{
		this.columnNames = columnNames;
		this.rows = rows;
	}

	public String[] getColumnNames()
	{
		return columnNames;
	}

	public List<String[]> getRows()
	{
		return rows;
	}

	/** The number of rows of the page. */
	public int getSize()
	{
		return rows.size();
	}

	/**
	 * Same as getSize; both count only this page's rows.
	 */
	public int getRowCount()
	{
		return getSize();
	}
}

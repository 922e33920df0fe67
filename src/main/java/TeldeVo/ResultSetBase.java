package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A result of a statement over rows held in memory: the select list's columns, mapped to the
 * columns of the tables the statement reads (ColumnMapper), and the position of the reader, which
 * starts before the first row. Subclasses hold the rows and give the values.
 */
public abstract class ResultSetBase extends PagedSource
{
	protected final QueryContext context;
	protected final QueryNode query;
	protected List<ColumnMapper.Entry> selectedColumns;
	/**
	 * -1 is before the first row; the first next moves to 0.
	 */
	protected int rowIndex = -1;
	protected boolean closed;
	private PagingConfig pagingConfig;

	protected ResultSetBase(QueryContext context, QueryNode query)
	{
		this.context = context;
		this.query = query;
	}

	/** The number of rows. */
	public abstract int getRowCount();

	/** The value of a selected column of the current row. */
	protected abstract Object getValue(int column) throws Exception;

	/** Maps the select list to the columns of the query's tables. */
	public void setColumnMapper(ColumnMapper mapper)
	{
		selectedColumns = mapper.getEntries();
	}

	/**
	 * The columns of the tables the query reads, by table name (lower case): the select list is
	 * mapped to those of the query's first table. Null keeps the mapping there is.
	 */
	public void setPromptMetadata(Hashtable<String, PromptMetadata> tables) throws Exception
	{
		if (tables == null || query == null)
			return;
		String name = query.getSourceName();
		// Table names are looked up in lower case, so the map's keys must be lower case.
		PromptMetadata metadata = name != null ? tables.get(name.toLowerCase()) : null;
		// A table missing from the map keeps the mapping there is.
		if (metadata != null)
			setColumnMapper(new ColumnMapper(query.getSelectItems(), metadata.getColumns()));
	}

	public void setPagingConfig(PagingConfig pagingConfig)
	{
		this.pagingConfig = pagingConfig;
	}

	protected void setRowIndex(int rowIndex)
	{
		this.rowIndex = rowIndex;
	}

	/** The position of the reader, for restoreSavePoint. */
	public Object getSavePoint()
	{
		return Integer.valueOf(rowIndex);
	}

	/** Puts the reader where the save point says; before the first row for another one. */
	public void restoreSavePoint(Object savePoint)
	{
		// Anything but an Integer, null included, puts the reader before the first row.
		rowIndex = savePoint instanceof Integer ? (Integer)savePoint : -1;
	}

	@Override
	public boolean next() throws Exception
	{
		// After close, or at the last row, next gives false and leaves the position. With 3 rows,
		// next reaches positions 0 to 2.
		if (closed || rowIndex + 1 >= getRowCount())
			return false;
		rowIndex++;
		return true;
	}

	/** Moves to the first row; false when there is none. */
	public boolean first() throws Exception
	{
		// With no rows, the reader goes back before the first one.
		rowIndex = getRowCount() > 0 ? 0 : -1;
		return rowIndex == 0;
	}

	@Override
	public Object getObject(int column) throws Exception
	{
		return getValue(column);
	}

	@Override
	public ColumnDefinition2[] getColumns()
	{
		List<ColumnDefinition2> columns = new ArrayList<ColumnDefinition2>();
		if (selectedColumns != null)
			for (ColumnMapper.Entry entry : selectedColumns)
				columns.add(entry.getColumn().getDefinition(columns.size()));
		return columns.toArray(new ColumnDefinition2[0]);
	}

	@Override
	public int getColumnCount()
	{
		// Stays 0 until a column mapper is set.
		return selectedColumns == null ? 0 : selectedColumns.size();
	}

	@Override
	public void close() throws Exception
	{
		closed = true;
	}
}

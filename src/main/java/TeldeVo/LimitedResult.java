package TeldeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A result of rows held in memory: the rows it is given, at most maxRows of them (-2: all), read
 * once load has taken them. Without rows given it has none, as the session holds no rows.
 */
public class LimitedResult implements FieldSource
{
	protected final QueryContext session;
	protected ColumnDefinition2[] columns;
	protected final List<Object[]> rows = new ArrayList<Object[]>();
	private final Vector<Vector> given;
	private final int maxRows;
	/**
	 * -1 is before the first row; next moves it on.
	 */
	private int index = -1;

	public LimitedResult(QueryContext session, int maxRows)
	{
		this(session, new ColumnDefinition2[0], new Vector<Vector>(), maxRows);
	}

	public LimitedResult(QueryContext session, ColumnDefinition2[] schema, Vector<Vector> rows)
	{
		this(session, schema, rows, -2);
	}

	private LimitedResult(QueryContext session, ColumnDefinition2[] schema, Vector<Vector> rows, int maxRows)
	{
		this.session = session;
		this.columns = schema;
		this.given = rows;
		this.maxRows = maxRows;
	}

	/** Takes the rows given, up to maxRows; the reader starts before the first. */
	public void load() throws Exception
	{
		// Loading again starts over from the rows given.
		rows.clear();
		for (Vector row : given)
		{
			// A negative maxRows, such as the -2 of the schema constructor, takes every row. 0
			// takes none.
			if (maxRows >= 0 && rows.size() >= maxRows)
				break;
			// Each row is copied into an array, so later changes to the given vectors are not
			// seen.
			rows.add(row.toArray());
		}
		index = -1;
	}

	@Override
	public ColumnDefinition2[] getColumns() throws Exception
	{
		return columns;
	}

	@Override
	public int getColumnCount()
	{
		return columns.length;
	}

	@Override
	public boolean next() throws Exception
	{
		// The index stays on the last row, so next keeps returning false once the rows run out.
		if (index + 1 >= rows.size())
			return false;
		index++;
		return true;
	}

	@Override
	public Object getObject(int column) throws Exception
	{
		// Only after next has returned true: at -1 the list throws. Columns count from 0.
		return rows.get(index)[column];
	}

	@Override
	public void close() throws Exception
	{
		rows.clear();
	}
}

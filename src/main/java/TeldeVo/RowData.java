package TeldeVo;

import java.util.HashMap;
import java.util.Vector;

/**
 * A row of a result, read by column name or, when indexed, by position in the order its values
 * were first set.
 */
public class RowData extends ColumnDefinition
{
	private final boolean indexed;

	public RowData(boolean indexed)
	{
		this.indexed = indexed;
	}

	public boolean isIndexed()
	{
		return indexed;
	}

	/** The values in column order. */
	public Vector getValues()
	{
		Vector<String> values = new Vector<String>();
		for (String name : getNames())
			values.add(get(name));
		return values;
	}

	/** The position of each column by name. */
	public HashMap getColumnIndex()
	{
		HashMap<String, Integer> index = new HashMap<String, Integer>();
		String[] names = getNames();
		// Positions count from 0; a repeated name keeps its last position.
		for (int i = 0; i < names.length; i++)
			index.put(names[i], i);
		return index;
	}

	/** The row's values by name. */
	public RowData getFields()
	{
		return this;
	}

	/** The value of a column; null when the row has none. */
	public String getString(ColumnRef column, boolean checkRole)
	{
		// A null column gives null.
		return column == null ? null : get(column.getName());
	}
}

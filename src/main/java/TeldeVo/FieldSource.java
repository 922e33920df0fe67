package TeldeVo;

/**
 * A result read a row at a time: its columns, then each row's values by column position
 * (from 0) after next.
 */
public interface FieldSource
{
	ColumnDefinition2[] getColumns() throws Exception;

	int getColumnCount();

	/** Moves to the next row; false when there is none. */
	boolean next() throws Exception;

	/** The value of a column of the current row. */
	Object getObject(int column) throws Exception;

	void close() throws Exception;

	/** The columns as the remoting daemon describes them to MySQL clients. */
	default ResultField[] getFields() throws Exception
	{
		// A new array on each call, with one field per column in column order.
		ColumnDefinition2[] columns = getColumns();
		ResultField[] fields = new ResultField[columns.length];
		for (int i = 0; i < fields.length; i++)
			fields[i] = new ResultField(columns[i]);
		return fields;
	}

	/** The value of a column of the current row, as its text where java.sql.Types.VARCHAR is asked for. */
	default Object getValue(int column, int jdbcType) throws Exception
	{
		Object value = getObject(column);
		// Only non-null values are turned to text for VARCHAR. Null stays null, and other types
		// get the value unchanged.
		return jdbcType == java.sql.Types.VARCHAR && value != null ? String.valueOf(value) : value;
	}
}

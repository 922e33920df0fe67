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
}

package TeldeVo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The rows of a query a database of the remoting daemon ran: its columns as ResultFields, and the
 * values of the current row by index (from 0), as the Java objects of their MySQL types.
 */
class FieldSource
{
	private final ResultSet rows;
	private ResultField[] fields;

	public FieldSource(ResultSet rows)
	{
		this.rows = rows;
	}

	public ResultField[] getFields() throws SQLException
	{
		if (fields == null)
		{
			ResultSetMetaData metadata = rows.getMetaData();
			fields = new ResultField[metadata.getColumnCount()];
			for (int i = 0; i < fields.length; i++)
				fields[i] = new ResultField(metadata, i + 1);
		}
		return fields;
	}

	public boolean next() throws SQLException
	{
		return rows.next();
	}

	/** The value: a String, Boolean, Integer, Long, Float, Double or java.util.Date, or null. */
	public Object getObject(int index) throws SQLException
	{
		Object value;
		switch (MysqlColumnTypes.fromTypeName(getFields()[index].getTypeName()))
		{
			case 1:
				value = rows.getBoolean(index + 1);
				break;
			case 2:
			case 3:
				value = rows.getInt(index + 1);
				break;
			case 8:
				value = rows.getLong(index + 1);
				break;
			case 4:
				value = rows.getFloat(index + 1);
				break;
			case 5:
				value = rows.getDouble(index + 1);
				break;
			case 10:
				value = rows.getDate(index + 1);
				break;
			case 11:
				value = rows.getTime(index + 1);
				break;
			case 7:
			case 12:
				value = rows.getTimestamp(index + 1);
				break;
			default:
				value = rows.getString(index + 1);
		}
		return rows.wasNull() ? null : value;
	}

	/** The value as the JDBC type given asks (java.sql.Types.VARCHAR gives its text). */
	public Object getValue(int index, int jdbcType) throws SQLException
	{
		return jdbcType == java.sql.Types.VARCHAR ? rows.getString(index + 1) : rows.getObject(index + 1);
	}

	public void close() throws SQLException
	{
		rows.close();
	}
}

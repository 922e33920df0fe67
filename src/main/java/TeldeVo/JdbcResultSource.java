package TeldeVo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The rows of a JDBC result, as a FieldSource: its columns with the data type names of their JDBC
 * types, and the values of the current row as the Java objects of those types (String, Boolean,
 * Integer, Long, Float, Double, java.util.Date).
 */
final class JdbcResultSource implements FieldSource
{
	private final ResultSet rows;
	private ColumnDefinition2[] columns;

	public JdbcResultSource(ResultSet rows)
	{
		this.rows = rows;
	}

	@Override
	public ColumnDefinition2[] getColumns() throws SQLException
	{
		// The metadata is read once, on the first call, and kept.
		if (columns == null)
		{
			ResultSetMetaData metadata = rows.getMetaData();
			columns = new ColumnDefinition2[metadata.getColumnCount()];
			for (int i = 0; i < columns.length; i++)
			{
				// JDBC counts columns from 1 and this class from 0, so column i is JDBC column i +
				// 1.
				String label = metadata.getColumnLabel(i + 1);
				columns[i] = new ColumnDefinition2(label, i + 1, metadata.getColumnDisplaySize(i + 1), typeName(metadata.getColumnType(i + 1)),
					label, null, metadata.getScale(i + 1), metadata.isNullable(i + 1) != ResultSetMetaData.columnNoNulls,
					metadata.getPrecision(i + 1), null, null, metadata.isAutoIncrement(i + 1), label, null, null, null, null);
				columns[i].getAttributes().set("TableName", metadata.getTableName(i + 1));
			}
		}
		return columns;
	}

	private static String typeName(int jdbcType)
	{
		switch (jdbcType)
		{
			case Types.BIT:
			case Types.BOOLEAN:
				return "boolean";
			case Types.TINYINT:
			case Types.SMALLINT:
				return "short";
			case Types.INTEGER:
				return "int";
			case Types.BIGINT:
				return "long";
			case Types.REAL:
			case Types.FLOAT:
				return "float";
			case Types.DOUBLE:
				return "double";
			case Types.NUMERIC:
			case Types.DECIMAL:
				return "decimal";
			case Types.DATE:
				return "date";
			case Types.TIME:
				return "time";
			case Types.TIMESTAMP:
				return "datetime";
			// Every other type, such as CHAR, CLOB or BLOB, becomes "string" and is read with
			// getString.
			default:
				return "string";
		}
	}

	@Override
	public int getColumnCount()
	{
		// getColumnCount may not throw SQLException, so the error is wrapped in
		// IllegalStateException.
		try
		{
			return getColumns().length;
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean next() throws SQLException
	{
		return rows.next();
	}

	@Override
	public Object getObject(int index) throws SQLException
	{
		Object value;
		// The cases must match the codes MysqlColumnTypes.fromTypeName gives for the names
		// typeName returns.
		switch (MysqlColumnTypes.fromTypeName(getColumns()[index].type))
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
		// getInt, getBoolean and the like return 0 or false for SQL NULL. wasNull, which must
		// follow the read, turns that back into null.
		return rows.wasNull() ? null : value;
	}

	@Override
	public void close() throws SQLException
	{
		rows.close();
	}
}

package TeldeVo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A column of a query's result, as its JDBC metadata describes it; its type name is one
 * MysqlColumnTypes.fromTypeName knows.
 */
final class ResultField
{
	private final String name;
	private final String tableName;
	private final String typeName;
	private final int length;
	private final int decimals;
	private final boolean nullable;
	private final boolean autoIncrement;

	ResultField(ResultSetMetaData metadata, int column) throws SQLException
	{
		name = metadata.getColumnLabel(column);
		tableName = StringUtils.nullToEmpty(metadata.getTableName(column));
		typeName = typeName(metadata.getColumnType(column));
		int precision = metadata.getPrecision(column);
		length = precision > 0 ? precision : Math.max(metadata.getColumnDisplaySize(column), 0);
		decimals = Math.max(metadata.getScale(column), 0);
		nullable = metadata.isNullable(column) != ResultSetMetaData.columnNoNulls;
		autoIncrement = metadata.isAutoIncrement(column);
	}

	private static String typeName(int jdbcType)
	{
		switch (jdbcType)
		{
			case Types.BIT:
			case Types.BOOLEAN:
				return "BOOLEAN";
			case Types.TINYINT:
			case Types.SMALLINT:
				return "SHORT";
			case Types.INTEGER:
				return "INT";
			case Types.BIGINT:
				return "LONG";
			case Types.REAL:
			case Types.FLOAT:
				return "FLOAT";
			case Types.DOUBLE:
				return "DOUBLE";
			case Types.NUMERIC:
			case Types.DECIMAL:
				return "DECIMAL";
			case Types.DATE:
				return "DATE";
			case Types.TIME:
				return "TIME";
			case Types.TIMESTAMP:
				return "DATETIME";
			default:
				return "STRING";
		}
	}

	public String getName()
	{
		return name;
	}

	public String getTableName()
	{
		return tableName;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public int getLength()
	{
		return length;
	}

	public int getDecimals()
	{
		return decimals;
	}

	public boolean isNullable()
	{
		return nullable;
	}

	public boolean isPrimaryKey()
	{
		return false;
	}

	public boolean isAutoIncrement()
	{
		return autoIncrement;
	}
}

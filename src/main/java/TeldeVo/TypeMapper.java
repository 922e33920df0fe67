package TeldeVo;

import java.sql.Types;

/**
 * The column data type names a connection gives its columns, by java.sql.Types code, with the
 * size and the decimal digits a column of the type reports.
 */
public class TypeMapper
{
	/** The data type name of a java.sql.Types code; a code it does not know is string. */
	public String typeName(int sqlType)
	{
		switch (sqlType)
		{
		case Types.INTEGER: return "integer";
		case Types.BIGINT: return "long";
		// JDBC FLOAT is double precision, so both codes map to double.
		case Types.DOUBLE: case Types.FLOAT: return "double";
		case Types.DECIMAL: case Types.NUMERIC: return "decimal";
		case Types.BOOLEAN: case Types.BIT: return "boolean";
		case Types.DATE: return "date";
		case Types.TIME: return "time";
		case Types.TIMESTAMP: return "datetime";
		default: return "string";
		}
	}

	/** The size of a column of the type: its length for text, its precision for the others. */
	public int columnSize(int sqlType)
	{
		// Goes through the type name, so an unknown code gets the size of string.
		return SqlTypes.defaultPrecision(SqlTypes.toJdbcType(typeName(sqlType)));
	}

	public int decimalDigits(int sqlType)
	{
		return 0;
	}
}

package TeldeVo;

/**
 * The column data type of a WQL field type.
 */
public class WqlTypeMapper
{
	/** The data type name for a WQL type, or null for a type it does not know. */
	public static String toColumnType(String wqlType)
	{
		// Null and empty fall to the default, and names match in any case, so "Currency" gives
		// "decimal".
		switch (StringUtils.ifEmpty(wqlType, "").toLowerCase())
		{
		case "text":
		case "single instance":
		case "multi-instance":
		case "self referencing instance":
			return "string";
		case "numeric":
		case "currency":
			return "decimal";
		case "boolean":
			return "boolean";
		case "date":
			return "date";
		case "datetimezone":
			return "timestamp";
		case "time":
			return "time";
		default:
			return null;
		}
	}
}

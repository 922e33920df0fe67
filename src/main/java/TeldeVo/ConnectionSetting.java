package TeldeVo;

/**
 * One key=value pair read from a connection string: the key as written, the key normalized, and
 * the value (null for a bare key).
 */
public class ConnectionSetting
{
	/**
	 * Public fields, null until set.
	 */
	public String schemaName;
	public String columnName;
	public String alias;
}

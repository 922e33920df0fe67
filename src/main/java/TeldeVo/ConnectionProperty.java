package TeldeVo;

/**
 * A setting of a database of the remoting daemon, such as DRIVER or DBURL.
 */
final class ConnectionProperty
{
	/**
	 * Public fields, read and written directly; null until set.
	 */
	public String name;
	public String value;
}

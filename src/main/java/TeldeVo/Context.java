package TeldeVo;

/**
 * Connection properties, read and written through the connection they belong to.
 */
public interface Context
{
	String getProperty(String key);

	/**
	 * The value is set on the connection itself, not kept here.
	 */
	void setProperty(String key, String value);

	WorkdayConnection2 getDelegate();
}

package TeldeVo;

/**
 * A component whose settings can be read and written by name: config("Name") gives the value of
 * a setting, config("Name=Value") sets it.
 */
public interface Configurable
{
	/**
	 * In ComponentBase, a write gives "" and a read of an unknown name is error 202.
	 */
	String config(String setting);
}

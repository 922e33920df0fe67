package TeldeVo;

/**
 * How a dialect writes names.
 */
public enum NameMode
{
	/**
	 * The only constant, so every dialect writes names this way.
	 */
	DEFAULT
}

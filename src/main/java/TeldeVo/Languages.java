package TeldeVo;

/** Language ids of the message catalogs. */
public class Languages
{
	/**
	 * The language MessageFormatter.format always resolves messages in.
	 */
	public static final String DEFAULT = "en";
}

package TeldeVo;

/**
 * Names of the driver's timed steps.
 */
public class SpanNames
{
	/**
	 * Used as given; no separator is added here.
	 */
	public static final String PREFIX = "workday";
}

package TeldeVo;

/**
 * Texts of Workday errors that are clear as they stand, so they are raised without a prefix.
 */
public class WorkdayErrors
{
	public static final String[] KNOWN_MESSAGES = { "not found: " };
}

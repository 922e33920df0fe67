package TeldeVo;

/**
 * Whether a connection's tables return fields beyond their own: the pseudo-columns that
 * PseudoColumns names.
 */
public class ExtraFieldsOption
{
	public static boolean isEnabled(WorkdayConnection2 connection)
	{
		// Any non-blank value turns the fields on; the value itself is not checked here.
		return !StringUtils.isBlank(connection.getProperty("PseudoColumns"));
	}
}

package TeldeVo;

/**
 * What a source's SQL dialect supports.
 */
public class DialectSupport
{
	/** Whether the source compares text with regard to case; Workday does. */
	public static boolean j(DataSourceProvider provider)
	{
		// The provider is not consulted; every source answers true.
		return true;
	}
}

package TeldeVo;

/**
 * Names of settings the paging reads.
 */
public class SettingKeys
{
	/** How many pages may wait in a page buffer before the fetch waits for the reader. */
	public static final String PageBufferMaxPages = "PageBufferMaxPages";
}

package TeldeVo;

/**
 * Switches of the paging settings (Settings.isEnabled).
 */
public enum ConfigKey
{
	/** The source gives the rows' key columns under the aliases of the select list. */
	SourceResolvesAliases
}

package TeldeVo;

import java.util.Hashtable;

/**
 * The settings client paging (PagedResult) reads: the connection's values, whether its key check
 * is off, the switches, and the columns of the tables a query reads, by table name.
 */
public abstract class Settings extends ColumnDefinition
{
	public abstract boolean isKeyCheckDisabled();

	public abstract boolean isEnabled(ConfigKey key);

	/**
	 * Keyed by table name, for the tables the given query reads.
	 */
	public abstract Hashtable<String, PromptMetadata> getTableMetadata(QueryNode query) throws Exception;
}

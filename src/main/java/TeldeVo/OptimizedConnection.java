package TeldeVo;

/**
 * A connection that lists its tables by a faster path than queryData and queryMetadata.
 */
public interface OptimizedConnection
{
	/**
	 * Each method narrows the listing by catalog, schema and prefix, and may throw any Exception.
	 */
	TableSnapshot queryTablesFast(String catalog, String schema, String prefix) throws Exception;

	TableSnapshot queryMetadataFast(String catalog, String schema, String prefix) throws Exception;
}

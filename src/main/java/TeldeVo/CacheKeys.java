package TeldeVo;

/**
 * Keys of the metadata caches: catalog, schema and name, without regard to case.
 */
public class CacheKeys
{
	public static String build(String catalog, String schema, String name)
	{
		return (catalog + "|" + schema + "|" + name).toLowerCase();
	}
}

package TeldeVo;

/**
 * Connection properties that statements on the cache database read (by their names).
 */
public enum ConnectionOption
{
	/** Whether a DDL statement makes the connection read its tables and columns again. */
	ResetSchemaCacheOnDDL
}

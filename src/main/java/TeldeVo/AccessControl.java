package TeldeVo;

/**
 * Which users may run which statements on a database of the remoting daemon. Until GRANT has
 * given a privilege, every user may run every statement; after, a user needs ALL or the
 * statement's own privilege (its first word, such as SELECT) on the database or on every database.
 */
final class AccessControl
{
	private final Catalog catalog;
	private final DatabaseEntry database;

	private AccessControl(Catalog catalog, DatabaseEntry database)
	{
		this.catalog = catalog;
		this.database = database;
	}

	public static AccessControl forDatabase(Catalog catalog, DatabaseEntry database)
	{
		return new AccessControl(catalog, database);
	}

	public boolean isAllowed(String user, String operation)
	{
		return catalog.isAllowed(user, database != null ? database.getName() : null, operation);
	}
}

package TeldeVo;

/**
 * Which users may run which statements on a database of the remoting daemon: until a GRANT
 * names the database (or every database), every user may run every statement on it; after, a
 * statement that needs a privilege (SELECT, INSERT, ...) needs ALL or that privilege there
 * (Catalog.isAllowed).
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
		// Without a database the name passed is null, and Catalog.isAllowed decides what that
		// allows.
		return catalog.isAllowed(user, database != null ? database.getName() : null, operation);
	}
}

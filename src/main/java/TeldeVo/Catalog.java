package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The databases, users and grants of the remoting daemon, as its statements set them (CREATE and
 * DROP DATABASE and USER, GRANT, REVOKE); names are matched without regard to letter case.
 * INFORMATION_SCHEMA is always there.
 */
final class Catalog
{
	private final Map<String, DatabaseEntry> databases = new LinkedHashMap<String, DatabaseEntry>();
	private final Map<String, AccountEntry> users = new LinkedHashMap<String, AccountEntry>();
	/**
	 * Database (lower case, or * for all) to user (lower case) to the privileges granted.
	 */
	private final Map<String, Map<String, Set<String>>> grants = new HashMap<String, Map<String, Set<String>>>();
	private final DatabaseEntry informationSchema;

	/** The operations a grant gives. */
	private static final Set<String> PRIVILEGES = new HashSet<String>(java.util.Arrays.asList("SELECT", "INSERT", "UPDATE", "DELETE",
		"CREATE", "DROP", "ALTER", "TRUNCATE", "GRANT", "REVOKE", "EXEC", "EXECUTE", "CALL"));

	public Catalog(DatabaseConnection informationSchema)
	{
		// Made once; clear puts it back, so it survives every reset.
		this.informationSchema = new DatabaseEntry("INFORMATION_SCHEMA", informationSchema);
		clear();
	}

	public synchronized DatabaseEntry findDatabase(String name)
	{
		return name == null ? null : databases.get(name.toLowerCase());
	}

	public synchronized List<DatabaseEntry> getDatabases()
	{
		return new ArrayList<DatabaseEntry>(databases.values());
	}

	public synchronized AccountEntry findUser(String name)
	{
		return name == null ? null : users.get(name.toLowerCase());
	}

	/**
	 * Whether a user may run an operation (a statement's first word) on a database: one that is no
	 * privilege (SET, SHOW, USE, ...) always; else any user while no grant names the database or
	 * every database (*), then the users granted ALL or that privilege there.
	 */
	synchronized boolean isAllowed(String user, String database, String operation)
	{
		String privilege = StringUtils.nullToEmpty(operation).toUpperCase();
		Map<String, Set<String>> onDatabase = grants.get(StringUtils.nullToEmpty(database).toLowerCase());
		// Operations outside PRIVILEGES always pass; with no grant on this database nor on *,
		// every user passes.
		if (!PRIVILEGES.contains(privilege) || onDatabase == null && !grants.containsKey("*"))
			return true;
		// The database's grants first, then those on *; either entry may be null.
		for (Map<String, Set<String>> granted : java.util.Arrays.asList(onDatabase, grants.get("*")))
		{
			Set<String> privileges = granted != null ? granted.get(StringUtils.nullToEmpty(user).toLowerCase()) : null;
			if (privileges != null && (privileges.contains("ALL") || privileges.contains(privilege)))
				return true;
		}
		return false;
	}

	/** Forgets every database, user and grant but INFORMATION_SCHEMA. */
	public synchronized void clear()
	{
		// Closes the other databases; INFORMATION_SCHEMA stays open for reuse.
		for (DatabaseEntry d : databases.values())
			if (d != informationSchema)
				d.close();
		databases.clear();
		users.clear();
		grants.clear();
		databases.put("information_schema", informationSchema);
	}

	/** Applies a statement that changes the catalog; other statements change nothing. */
	public synchronized void apply(QueryNode statement) throws Exception
	{
		if (statement instanceof CreateDatabaseStatement)
		{
			CreateDatabaseStatement create = (CreateDatabaseStatement)statement;
			String key = create.getDatabaseName().toLowerCase();
			if (databases.containsKey(key))
			{
				if (create.isIfNotExists())
					return;
				throw ErrorFactory.create(ServiceType.SQL, "Can't create database '{0}'; database exists.", create.getDatabaseName());
			}
			NodeList2<ConnectionProperty> options = new NodeList2<ConnectionProperty>();
			for (int i = 0; i < create.getOptionCount(); i++)
				options.add(create.getOption(i));
			databases.put(key, new DatabaseEntry(create.getDatabaseName(), options));
		}
		else if (statement instanceof DropDatabaseStatement)
		{
			DropDatabaseStatement drop = (DropDatabaseStatement)statement;
			DatabaseEntry database = databases.get(drop.getDatabaseName().toLowerCase());
			// INFORMATION_SCHEMA cannot be dropped; it throws even with IF EXISTS.
			if (database == null || database == informationSchema)
			{
				if (database == null && drop.isIfExists())
					return;
				throw ErrorFactory.create(ServiceType.SQL, "Can't drop database '{0}'; database doesn't exist.", drop.getDatabaseName());
			}
			// Removed before it is closed, so a failing close still leaves the database gone.
			databases.remove(drop.getDatabaseName().toLowerCase());
			database.close();
		}
		else if (statement instanceof CreateUserStatement)
		{
			CreateUserStatement create = (CreateUserStatement)statement;
			if (users.containsKey(create.getUserName().toLowerCase()))
			{
				if (create.isIfNotExists())
					return;
				throw ErrorFactory.create(ServiceType.SQL, "Operation CREATE USER failed for '{0}'@'{1}'.", create.getUserName(), create.getHost());
			}
			// The account keeps the PasswordEncryptor output, not the password.
			String hash = new PasswordEncryptor(ScopeHolder.keyBytes).evaluate(create.getPassword());
			// Keyed by name only: the same name with another host counts as taken.
			users.put(create.getUserName().toLowerCase(), new AccountEntry(create.getUserName(), create.getHost(), hash));
		}
		else if (statement instanceof DropUserStatement)
		{
			DropUserStatement drop = (DropUserStatement)statement;
			for (String user : drop.getUserNames())
			{
				// With IF EXISTS a missing user is skipped; the user's grants go from every
				// database either way.
				if (users.remove(user.toLowerCase()) == null && !drop.isIfExists())
					throw ErrorFactory.create(ServiceType.SQL, "Operation DROP USER failed for '{0}'.", user);
				for (Map<String, Set<String>> granted : grants.values())
					granted.remove(user.toLowerCase());
			}
		}
		else if (statement instanceof SqlClause)
		{
			// GRANT and REVOKE (FromClause2): the privileges on a database, or on every database (*).
			SqlClause grant = (SqlClause)statement;
			for (String user : grant.getUsers())
			{
				// Even REVOKE creates the database's entry, after which isAllowed checks grants
				// there for every user.
				Set<String> privileges = grants.computeIfAbsent(grant.getDatabase().toLowerCase(), d -> new HashMap<String, Set<String>>())
					.computeIfAbsent(user.toLowerCase(), u -> new HashSet<String>());
				if (statement instanceof GrantStatement)
					privileges.addAll(grant.getPrivileges());
				else if (grant.getPrivileges().contains("ALL"))
					privileges.clear();
				else
					privileges.removeAll(grant.getPrivileges());
			}
		}
	}
}

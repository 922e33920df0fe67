/*
 * Base for packet handlers that answer metadata queries: it maps a statement's database qualifiers
 * to the connection that runs it, and runs a QualifierVisitor over statements aimed at user
 * databases. Both resolveDatabase and logQueryAccess use the current database for an unqualified
 * name, else INFORMATION_SCHEMA. Both also read the server's federatedDatabase, which when set
 * serves every non-system database.
 */
package TeldeVo;

abstract class AbstractDatabaseQuery implements PacketHandler
{
	protected final SessionLog context;
	
	/** Metadata query connection. */
	protected CounterCipherBase connection;
	protected final MetadataReader metadata;
	
	protected static final OkPacket logger = new OkPacket(0);

	/**
	 * Initializes a new instance of the class.
	 * 
	 * @param connection Metadata query connection.
	 * @param manager Schema manager.
	 */
	protected AbstractDatabaseQuery(CounterCipherBase connection, SessionLog manager)
	{
		this.connection = connection;
		this.context = manager;
		// The reader is built on the connection given here; assigning the non-final connection
		// field later does not change it.
		metadata = new MetadataReader (this.connection);
	}
	
	/**
	 * Gets the specified database. 
	 * 
	 * @param name Name of the database to get.
	 * @return Database definition.
	 * @throws java.lang.Exception
	 */
	protected DatabaseConnection getDatabase(String name)
			throws Exception
	{
		// A catalog miss raises a wrapped error instead of returning null.
		DatabaseEntry schema = connection.getCatalog().findDatabase(name);
		if (schema != null)
			return schema.getConnection();
		
		throw SchemaException.wrap (new ServiceException (
				ErrorFactory.format (("Unknown database '{0}'."), new Object [] {name})));
	}
	
	protected DatabaseConnection resolveDatabase(String [] qualifiers)
			throws Exception
	{
		// Two or more qualifiers form a cross-database query, which only a federated database can
		// serve.
		if (qualifiers.length > 1)
		{
			// Cross-DB queries not supported.
			if (connection.getServer().federatedDatabase == null)
				throw ErrorFactory.create (ServiceType.SQL, "The Query on multiple databases is not supported.");
			
			return connection.getServer().federatedDatabase;
		}
		
		String database_name = null;
		if (qualifiers.length == 0)
		{
			if (connection.hasCurrentDatabase ())
				database_name = connection.getCurrentDatabaseName ();
			else
				database_name = "INFORMATION_SCHEMA";	//$NON-NLS-1$
		}
		else
			database_name = qualifiers [0];
		
		DatabaseEntry schema = connection.getCatalog().findDatabase(database_name);
		if (schema == null)
			throw SchemaException.wrap (new ServiceException (
					ErrorFactory.format (("Unknown database '{0}'."), new Object [] {database_name})));
		
		// System schemas keep their own catalog connection even when a federated database exists:
		// qualifiers {"mysql"} give the mysql entry's connection, while {"sales"} give the
		// federated one.
		if (StringUtils.equalsIgnoreCase("INFORMATION_SCHEMA", database_name)	//$NON-NLS-1$
				|| StringUtils.equalsIgnoreCase("mysql", database_name)		//$NON-NLS-1$
				|| StringUtils.equalsIgnoreCase("CData", database_name))	//$NON-NLS-1$
		{
			return schema.getConnection();
		}
		
		// The catalog check above still applies, so an unknown name fails even when a federated
		// database exists.
		if (connection.getServer().federatedDatabase != null)
			return connection.getServer().federatedDatabase;
		
		return schema.getConnection();
	}
	
	protected void logQueryAccess(SqlStatement query, String [] qualifiers)
	{
		if (qualifiers.length > 1 || query.getQuery() == null)
			return;
		
		String database_name = null;
		if (qualifiers.length == 0)
		{
			if (connection.hasCurrentDatabase ())
				database_name = connection.getCurrentDatabaseName ();
			else
				database_name = "INFORMATION_SCHEMA";	//$NON-NLS-1$
		}
		else
			database_name = qualifiers [0];

		// Only INFORMATION_SCHEMA and mysql are skipped here; CData is still visited.
		if (StringUtils.equalsIgnoreCase("INFORMATION_SCHEMA", database_name) 			//$NON-NLS-1$
				|| StringUtils.equalsIgnoreCase("mysql", database_name)) 	//$NON-NLS-1$
			return;
		
		ExpressionVisitor2 visitor = null;
		if (connection.getServer().federatedDatabase == null)
			visitor = new QualifierVisitor (null, 1);
		else
		{
			visitor = new QualifierVisitor (null, 3);
			((QualifierVisitor) visitor).setDatabaseName(database_name);
		}
		
		visitor.rewrite(query.getQuery(), null, RewriteScope.of(query.getQuery()));
	}	
}

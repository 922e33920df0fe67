package TeldeVo;

import java.sql.SQLException;
import java.util.List;

/**
 * A database the driver writes SQL for, such as its cache database: the class of its JDBC driver,
 * the dialect its statements are written in (getDialect), how it quotes names and strings, and the
 * statement that upserts the rows of a staging table into a table by key. MySqlDialect
 * (MySQL, MariaDB), OracleDialect and SqliteDriverInfo.
 */
abstract class DriverInfo
{
	/** The class name of the database's JDBC driver. */
	public abstract String getDriverClass();

	/** The dialect of the database's SQL. */
	public abstract QueryVisitor getDialect();

	/** Another instance of the same kind. */
	public abstract DriverInfo copy();

	/**
	 * The statement that writes the rows of the staging table into the target table: rows whose key
	 * columns (the indices keyIndex gives into columns) match a row of the target update it, the
	 * others are inserted. Both tables have the columns, in the same order.
	 */
	public abstract String buildUpsert(String target, String staging, List<String> columns, int[] keyIndex) throws Exception;

	/** The version of the database's SQL the driver writes; null when it names none. */
	public String getVersion() throws Exception
	{
		return null;
	}

	/** The format of a quoted name: standard SQL's double quotes. */
	public String getQuoteTemplate()
	{
		// The %s receives the name with its quotes already doubled by quoteIdentifier.
		return "\"%s\"";
	}

	/** The name in quotes, with each double quote in it doubled. */
	public String quoteIdentifier(String identifier)
	{
		// A name such as a"b becomes "a""b". The doubling is always of double quotes, whatever the
		// template.
		return String.format(getQuoteTemplate(), identifier.replace("\"", "\"\""));
	}

	/** The format of a string literal. */
	public String getStringFormat()
	{
		return "'%s'";
	}

	/** A string as a literal of the database. */
	public String formatValue(String val)
	{
		// O'Brien becomes 'O''Brien'. Only single quotes are doubled.
		return String.format(getStringFormat(), val.replace("'", "''"));
	}

	/** A value as the database stores it: the value itself. */
	public Object normalizeValue(Object val, int type) throws SQLException
	{
		return val;
	}

	/** The type of a null of the type: the type itself. */
	public int mapNullType(int type)
	{
		return type;
	}

	public String getParameterMarker()
	{
		return "?";
	}

	/** The type of a cached column of a java.sql.Types code: numbers as the database's number type, else text. */
	public String getColumnType(int type)
	{
		// Every numeric type maps to NUMERIC and everything else to TEXT.
		return SqlTypes.isNumeric(type) ? "NUMERIC" : "TEXT";
	}

	/** The statement that makes the staging table, an empty copy of the table that keeps its rows for the session. */
	public String buildStagingTable(String staging, String table)
	{
		// WHERE 1 = 0 copies the columns but no rows.
		return "CREATE TEMPORARY TABLE " + staging + " AS SELECT * FROM " + table + " WHERE 1 = 0";
	}

	/** The statements that drop the staging table. */
	public String[] dropStagingTable(String staging)
	{
		// Returns an array so that a dialect can drop the table in more than one statement.
		return new String[] { "DROP TABLE " + staging };
	}

	/** The query as the database's SQL: the statement written in its dialect. */
	public String buildQuery(SqlStatement input) throws Exception
	{
		ExpressionPrinter printer = ExpressionPrinter.create(getDialect());
		// The resolver is set before generating, so names come out already mapped.
		printer.setResolver(getNameResolver());
		return printer.generate(input.getStatement());
	}

	/** Maps the names of a query to the database's; none by default. */
	public NameResolver getNameResolver()
	{
		return null;
	}

	/**
	 * Defaults, which a dialect overrides where it differs.
	 */
	public boolean supportsUpsert()
	{
		return false;
	}

	public boolean supportsSchemas()
	{
		return true;
	}

	public boolean supportsLimit()
	{
		return false;
	}

	public boolean supportsNullRows()
	{
		return false;
	}

	public boolean supportsInvocation()
	{
		return true;
	}

	public boolean supportsEvents()
	{
		return true;
	}

	public boolean supportsExecuteSchema()
	{
		return true;
	}
}

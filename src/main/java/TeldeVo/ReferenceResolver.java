package TeldeVo;

import java.util.ArrayList;

/**
 * Finds the references (foreign keys) of a table: its columns that hold the key of another table.
 */
public abstract class ReferenceResolver
{
	protected final WorkdayConnection2 connection;

	public ReferenceResolver(WorkdayConnection2 connection)
	{
		this.connection = connection;
	}

	/** The references of the table a catalog, schema and name give. */
	public abstract ArrayList<ResolvedReference> resolve(String connName, String domain, String catalog, String name)
		throws ReportException;

	/** A reference: the column, the table and column it refers to, and the columns that narrow it. */
	public static class ResolvedReference
	{
		public final String column;
		public final FromClause table;
		public final String referencedColumn;
		public final String[] keys;

		/**
		 * Private: create is the only way to make one.
		 */
		private ResolvedReference(String column, FromClause table, String referencedColumn, String[] keys)
		{
			this.column = column;
			this.table = table;
			this.referencedColumn = referencedColumn;
			// The array is held as given; changing it changes this reference.
			this.keys = keys;
		}

		public static ResolvedReference create(String column, FromClause table, String referencedColumn, String[] keys)
		{
			return new ResolvedReference(column, table, referencedColumn, keys);
		}
	}
}

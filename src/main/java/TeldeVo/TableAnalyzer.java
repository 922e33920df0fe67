package TeldeVo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The databases a statement's tables name (db.table), including those of its joins and derived
 * tables.
 */
final class TableAnalyzer
{
	/**
	 * Keeps insertion order and drops duplicates, so the first database named comes first.
	 */
	private final Set<String> names = new LinkedHashSet<String>();

	public TableAnalyzer(SqlStatement statement) throws Exception
	{
		// A statement without a query names no databases.
		if (statement.getQuery() == null)
			return;
		new AbstractVisitor()
		{
			@Override
			protected FromClause rewriteTable(FromClause table) throws Exception
			{
				// Derived and nested tables have no database of their own, and tables without a
				// schema add nothing.
				if (!table.isDerived() && !table.isNested() && table.getSchema() != null)
					names.add(table.getSchema());
				return super.rewriteTable(table);
			}
		}.rewrite(new QueryNodeHolder(statement.getQuery()));
	}

	public String[] getDatabaseNames()
	{
		return names.toArray(new String[0]);
	}
}

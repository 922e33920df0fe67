package TeldeVo;

import java.util.ArrayList;

/**
 * Takes the database out of the names of a statement's tables (db.table becomes table), so that
 * the database it runs in reads its own tables; in mode 3 the name given takes its place.
 */
final class QualifierVisitor extends ExpressionVisitor2
{
	private final int mode;
	private String databaseName;

	public QualifierVisitor(ExpressionVisitor2 parent, int mode)
	{
		super(parent, new ArrayList<Exception>());
		this.mode = mode;
	}

	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		new AbstractVisitor()
		{
			@Override
			protected FromClause rewriteTable(FromClause table) throws Exception
			{
				FromClause rewritten = super.rewriteTable(table);
				// Derived tables, parenthesized joins and names with no database part are left as
				// they are.
				if (rewritten.isDerived() || rewritten.isNested() || rewritten.getSchema() == null)
					return rewritten;
				// The catalog is dropped. The database becomes databaseName in mode 3 and is
				// removed otherwise. Alias and join are kept so the rest of the FROM chain stays
				// attached.
				return FromClause.builder(null, mode == 3 ? databaseName : null, rewritten.getName()).withAlias(rewritten.getAlias())
					.join(rewritten.getJoin()).build();
			}
		}.rewrite(new QueryNodeHolder(node));
	}
}

package TeldeVo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lets a select item use the alias of an item before it: an unqualified name that is such an
 * alias and no column of the FROM sources is replaced by the aliased expression
 * (SELECT a + 1 AS x, x * 2 becomes SELECT a + 1 AS x, (a + 1) * 2). An item that is only the
 * alias keeps it as its name.
 */
class AliasReplacer extends ExpressionVisitor2
{
	public AliasReplacer(ExpressionVisitor2 parent, List<Exception> errors)
	{
		super(parent, errors);
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		SelectNode select = selectOf(node, provider, scope);
		if (select == null)
			return;
		final Map<String, SelectItem> aliases = new HashMap<String, SelectItem>();
		Set<String> columns = null;
		NodeList2<SelectItem> items = select.getColumns();
		for (int i = 0; i < items.size(); i++)
		{
			SelectItem item = items.get(i);
			// The check runs before this item's alias is recorded below, so an item never sees its
			// own alias, only earlier ones.
			if (!aliases.isEmpty() && refersTo(item, aliases.keySet()))
			{
				// The sources' columns are looked up once, and only when some item refers to an
				// alias.
				if (columns == null)
					columns = columnNames(select, provider);
				final Set<String> known = columns;
				Expression replaced = replace(item, null, new ValueOperator()
				{
					@Override
					public boolean matches(Expression e, Expression root)
					{
						// A qualified name or a real source column wins over an alias. When the
						// sources' columns cannot be told (null), nothing is replaced.
						return e instanceof ColumnRef && ((ColumnRef)e).getTable() == null && known != null
							&& aliases.containsKey(((ColumnRef)e).getName().toLowerCase()) && !known.contains(((ColumnRef)e).getName().toLowerCase());
					}

					@Override
					public Expression apply(Expression e, Expression root)
					{
						// The aliased expression is copied without its alias, so the outer item
						// keeps its own name.
						return new ExpressionBuilder().withExpression(aliases.get(((ColumnRef)e).getName().toLowerCase())).withAlias(null).build();
					}
				});
				if (replaced != item)
				{
					// The item keeps its old name. For example, SELECT a + 1 AS x, x still shows a
					// second column named x.
					String name = item.getAlias() != null ? item.getAlias() : item.d();
					SelectItem named = replaced instanceof SelectItem ? (SelectItem)replaced : new CompositeItem(null, replaced);
					item = new ExpressionBuilder().withExpression(named).withAlias(name).build();
					items.set(i, item);
				}
			}
			// The replaced form is recorded, so later items that use this alias see the expanded
			// expression.
			if (item.hasAlias())
				aliases.put(item.getAlias().toLowerCase(), item);
		}
	}

	private static boolean refersTo(Expression e, Set<String> names)
	{
		if (e instanceof ColumnRef && ((ColumnRef)e).getTable() == null && names.contains(((ColumnRef)e).getName().toLowerCase()))
			return true;
		for (Expression child : e.getChildren())
			if (child != null && refersTo(child, names))
				return true;
		return false;
	}

	// The names of the columns of the SELECT's sources, lower case; null when a source's columns
	// cannot be told.
	private static Set<String> columnNames(SelectNode select, DataSourceProvider provider)
	{
		Set<String> names = new HashSet<String>();
		try
		{
			for (FromClause f : QueryAnalyzer.analyze(select, new JoinFlatteningRewriter(true)))
			{
				if (f.isDerived())
				{
					for (SelectItem item : f.getSubquery().getColumns())
					{
						// A wildcard hides the derived table's column names, so the names count as
						// unknown and nothing is replaced.
						if (item instanceof WildcardColumn)
							return null;
						names.add(item.d().toLowerCase());
					}
					for (String alias : f.getColumnAliases())
						names.add(alias.toLowerCase());
				}
				else if (f.s() && provider != null)
				{
					for (ColumnDefinition2 c : provider.getColumns(f.getCatalog(), f.getSchema(), f.getName()))
						names.add(c.getName().toLowerCase());
				}
				else
					return null;
			}
		}
		catch (Exception e)
		{
			// Sources that cannot be resolved count as unknown columns, so no alias is replaced.
			return null;
		}
		return names;
	}
}

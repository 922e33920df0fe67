package TeldeVo;

import java.util.HashSet;
import java.util.Set;

/**
 * Drops DISTINCT from a SELECT of one table whose select list holds every key column of the
 * table: its rows are unique anyway.
 */
class DistinctRemovalVisitor extends NodeVisitor
{
	private final DataSourceProvider provider;

	public DistinctRemovalVisitor(DataSourceProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public void visit(QueryNode node) throws Exception
	{
		if (!(node instanceof SelectNode) || provider == null)
			return;
		SelectNode select = (SelectNode)node;
		FromClause table = select.getFromClauses().size() == 1 ? select.getFrom() : null;
		if (!select.isDistinct() || table == null || !table.s() || table.hasJoin() || !select.getGroupBy().isEmpty())
			return;
		Set<String> selected = new HashSet<String>();
		for (SelectItem item : select.getColumns())
		{
			// An expression or an aggregate in the select list keeps DISTINCT, since its values
			// need not be unique.
			if (!(item instanceof ColumnRef) || ExpressionEvaluator.hasAggregate(item))
				return;
			selected.add(item.getName().toLowerCase());
		}
		boolean keyed = false;
		ColumnDefinition2[] columns = provider.getColumns(table.getCatalog(), table.getSchema(), table.getName());
		for (ColumnDefinition2 d : columns != null ? columns : new ColumnDefinition2[0])
		{
			// Key columns of another table are skipped, and a column with no table name counts as
			// this table's.
			if (!StringUtils.toBoolean(d.getAttribute("IsKey"), false)
				|| !StringUtils.equalsIgnoreCase(d.getAttribute("TableName") != null ? d.getAttribute("TableName") : table.getName(), table.getName()))
				continue;
			if (!selected.contains(d.getName().toLowerCase()))
				return;
			keyed = true;
		}
		// With no key column found, nothing proves the rows are unique, so DISTINCT stays.
		if (keyed)
			select.setDistinct(false);
	}
}

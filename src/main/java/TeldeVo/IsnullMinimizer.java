package TeldeVo;

/**
 * Decides IS NULL and IS NOT NULL tests of key columns, which are never null, in a SELECT of one
 * table (no join may fill its columns with nulls): they become FALSE and TRUE.
 */
class IsnullMinimizer extends AbstractVisitor
{
	private final DataSourceProvider provider;

	public IsnullMinimizer(DataSourceProvider provider)
	{
		this.provider = provider;
	}

	@Override
	protected ExprNode rewritePredicate(ExprNode e) throws Exception
	{
		// Children are rewritten first, so nested predicates are decided before this one.
		e = super.rewritePredicate(e);
		if (!(e instanceof ComparisonNode) || !(currentStatement instanceof SelectNode))
			return e;
		ComparisonNode c = (ComparisonNode)e;
		boolean isNull = c.getOperator() == ComparisonOperator.IS;
		// Only "column IS NULL" or "column IS NOT NULL" with the NULL literal on the right is
		// decided.
		if ((!isNull && c.getOperator() != ComparisonOperator.IS_NOT) || !(c.getLeft() instanceof ColumnRef)
			|| c.getRight().getValue() == null || c.getRight().getValue().getType() != ValueType.NULL)
			return e;
		SelectNode select = (SelectNode)currentStatement;
		// More than one FROM entry, or a join, could fill the column with nulls, so those are left
		// as they are.
		FromClause table = select.getFromClauses().size() == 1 ? select.getFrom() : null;
		if (table == null || !table.s() || table.hasJoin() || provider == null)
			return e;
		ColumnRef column = (ColumnRef)c.getLeft();
		// A qualified column must name this table by its display name and carry no schema;
		// otherwise it is left as it is.
		if (column.getTable() != null && (column.getTable().getSchema() != null || !column.getTable().getName().equalsIgnoreCase(table.getDisplayName())))
			return e;
		ColumnDefinition2[] columns = provider.getColumns(table.getCatalog(), table.getSchema(), table.getName());
		// When the provider has no columns, nothing is decided.
		for (ColumnDefinition2 d : columns != null ? columns : new ColumnDefinition2[0])
		{
			// A missing IsKey counts as false, and a missing TableName counts as this table.
			if (d.getName().equalsIgnoreCase(column.getName()) && StringUtils.toBoolean(d.getAttribute("IsKey"), false)
				&& StringUtils.equalsIgnoreCase(d.getAttribute("TableName") != null ? d.getAttribute("TableName") : table.getName(), table.getName()))
				return new WrappedCondition(new ValueNode(new ValueHolder(ValueType.BOOLEAN, String.valueOf(!isNull))));
		}
		return e;
	}
}

package TeldeVo;

/**
 * Checks that each subquery used as a value (a scalar subquery, the subquery of IN) gives one
 * column, before the statement runs.
 */
class SubExpressionValidator extends AbstractVisitor
{
	@Override
	protected Expression rewriteExpression(Expression e) throws Exception
	{
		if (e instanceof SubqueryHolder)
			check(((SubqueryHolder)e).getStatement());
		// The base call carries the walk on into the expression's parts.
		return super.rewriteExpression(e);
	}

	@Override
	protected SelectItem rewriteSelectItem(SelectItem item) throws Exception
	{
		if (item instanceof SubqueryItem)
			check(((SubqueryHolder)item.getContent()).getStatement());
		return super.rewriteSelectItem(item);
	}

	private static void check(QueryBlock query) throws ReportException
	{
		NodeList2<SelectItem> columns = query.getColumns();
		// Zero columns fail, just as two or more do.
		if (columns.size() != 1)
			throw ErrorFactory.create(ServiceType.SQL, "The subquery must return exactly one column.");
	}
}

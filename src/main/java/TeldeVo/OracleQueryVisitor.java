package TeldeVo;

/**
 * The dialect of Oracle (OracleDialect): names in double quotes, ALTER TABLE's ADD in parentheses, and
 * a query written without its LIMIT and OFFSET, which OracleDialect puts in a ROWNUM condition around it.
 */
class OracleQueryVisitor extends QueryVisitor
{
	@Override
	public String quoteName(String n)
	{
		return new OracleDialect().quoteIdentifier(n);
	}

	/** ALTER TABLE's ADD as Oracle writes it: ADD (name type, ...). */
	@Override
	public String nameOfFunction(AbstractPlaceholder part) throws Exception
	{
		// Any other command gets null.
		if (!(part instanceof AlterTableCommand) || ((AlterTableCommand)part).getAction() != AlterAction.ADD_COLUMN)
			return null;
		StringBuilder columns = new StringBuilder();
		for (ColumnClause column : ((AlterTableCommand)part).getColumns())
			columns.append(columns.length() > 0 ? "," : "").append(ExpressionPrinter.formatColumn(column, NameMode.DEFAULT).substring(1));
		return " ADD (" + columns + ")";
	}

	@Override
	public String nameOfExpression(QueryBlock query) throws Exception
	{
		// Clones the query so the caller's limit and offset stay as they were while they are set
		// to -1 and 0 here.
		QueryBlock inner = (QueryBlock)query.clone();
		inner.setLimit(-1);
		inner.setOffset(0);
		ExpressionPrinter printer = ExpressionPrinter.create(this);
		printer.write(inner);
		return printer.toSql();
	}
}

package TeldeVo;

/**
 * The dialect of Oracle (OracleDialect): names in double quotes, and a query written without its
 * LIMIT and OFFSET, which OracleDialect puts in a ROWNUM condition around it.
 */
class OracleQueryVisitor extends QueryVisitor
{
	@Override
	public String quoteName(String n)
	{
		return new OracleDialect().quoteIdentifier(n);
	}

	@Override
	public String nameOfExpression(QueryBlock query) throws Exception
	{
		QueryBlock inner = (QueryBlock)query.clone();
		inner.setLimit(-1);
		inner.setOffset(0);
		ExpressionPrinter printer = ExpressionPrinter.create(this);
		printer.write(inner);
		return printer.toSql();
	}
}

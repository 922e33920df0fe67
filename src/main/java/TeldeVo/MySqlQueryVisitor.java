package TeldeVo;

/**
 * The dialect of MySQL and MariaDB (MySqlDialect): names in backticks.
 */
class MySqlQueryVisitor extends QueryVisitor
{
	@Override
	public String quoteName(String n)
	{
		// A new dialect on each call; the quoting rules are MySqlDialect's.
		return new MySqlDialect().quoteIdentifier(n);
	}
}

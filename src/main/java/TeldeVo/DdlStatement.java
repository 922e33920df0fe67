package TeldeVo;

/**
 * A statement that defines tables or other objects of a database (CREATE, ALTER, DROP, TRUNCATE
 * of anything but a database or a user): the database runs it as written.
 */
final class DdlStatement extends QueryNode
{
	public DdlStatement(SqlTokenizer t, QueryVisitor dialect)
	{
		super(dialect);
		// The tokens are consumed without being parsed, and the statement is passed on as written.
		while (!t.atEnd())
			t.next();
	}
}

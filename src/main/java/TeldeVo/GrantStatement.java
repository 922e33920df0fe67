package TeldeVo;

/**
 * GRANT privilege[, ...] ON database.* TO user[, ...].
 */
final class GrantStatement extends SqlClause
{
	public GrantStatement(SqlTokenizer t) throws Exception
	{
		super(t);
		t.expect("TO");
		NameReference user = new NameReference(t);
		// At least one user is read; each comma after a name asks for another.
		do
		{
			user.parseReference();
			items.add(user.getName());
		}
		while (t.accept(","));
	}
}

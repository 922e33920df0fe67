package TeldeVo;

/**
 * DROP USER [IF EXISTS] user[, ...].
 */
final class DropUserStatement extends QueryNode
{
	private final NodeList2<String> userNames = new NodeList2<String>();
	private boolean ifExists;

	public DropUserStatement(SqlTokenizer t) throws Exception
	{
		super(null);
		t.expect("DROP");
		t.expect("USER");
		if (t.accept("IF"))
		{
			t.expect("EXISTS");
			ifExists = true;
		}
		// One NameReference is reused; each parseReference reads the next name.
		NameReference user = new NameReference(t);
		// At least one name is required, and further names follow commas.
		do
		{
			user.parseReference();
			userNames.add(user.getName());
		}
		while (t.accept(","));
	}

	public NodeList2<String> getUserNames()
	{
		return userNames;
	}

	public boolean isIfExists()
	{
		return ifExists;
	}
}

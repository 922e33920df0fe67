package TeldeVo;

/**
 * The dialect the engine parses with when no other is given: standard SQL names, no rewrites.
 */
public class StandardDialect extends QueryVisitor
{
	/**
	 * One shared instance serves every caller; getInstance always returns it.
	 */
	private static final StandardDialect INSTANCE = new StandardDialect();

	public static StandardDialect getInstance()
	{
		return INSTANCE;
	}

	@Override
	public String quoteName(String n)
	{
		// Names are quoted exactly as the parser quotes them.
		return SqlParser.quote(n);
	}
}

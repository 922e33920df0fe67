package TeldeVo;

/**
 * A function call qualified by the schema the function belongs to: qualifier.name(args).
 */
public class ExtendedFunctionCall extends FunctionCall
{
	private final String qualifier;

	public ExtendedFunctionCall(String name, String alias, NodeList2<Expression> arguments, boolean aliased, boolean distinct, String qualifier)
	{
		super(name, alias, arguments, aliased, distinct);
		this.qualifier = qualifier;
	}

	public String getQualifier()
	{
		return qualifier;
	}

	@Override
	public String toString()
	{
		// The qualifier goes through SqlParser.quote, so it is quoted the way the printer writing
		// on the thread quotes names.
		return qualifier != null ? SqlParser.quote(qualifier) + "." + super.toString() : super.toString();
	}
}

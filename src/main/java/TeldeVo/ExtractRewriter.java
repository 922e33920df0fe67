package TeldeVo;

/**
 * Rewrites EXTRACT(unit, value): a unit that has a function of its own (YEAR, QUARTER, WEEK,
 * SECOND) becomes a call of that function; other units stay with EXTRACT. The arguments are
 * rewritten first.
 */
class ExtractRewriter extends ExpressionRewriter
{
	private static final String[] UNIT_FUNCTIONS = { "YEAR", "QUARTER", "WEEK", "SECOND" };

	public Expression rewrite(FunctionCall call) throws Exception
	{
		// The arguments are rewritten before the unit is looked at, so the result holds the
		// rewritten value.
		rewrite((Expression)call);
		FunctionCall result = (FunctionCall)getResult();
		// Only a two-argument call with a literal unit can be replaced.
		if (result.getArguments().size() != 2 || !(result.getArguments().get(0) instanceof ValueNode))
			return result;
		String unit = ((ValueNode)result.getArguments().get(0)).getText();
		for (String name : UNIT_FUNCTIONS)
		{
			if (name.equalsIgnoreCase(unit))
			{
				NodeList2<Expression> args = new NodeList2<Expression>();
				args.add(result.getArguments().get(1));
				// Keeps the call's alias but never DISTINCT; the unit argument is dropped.
				return new FunctionCall(name, result.getAlias(), args, result.hasAlias(), false);
			}
		}
		return result;
	}
}

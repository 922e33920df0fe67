/*
 * Rewrites a TIMESTAMPADD call as DATEADD, with the unit passed as a string literal; matches picks
 * the calls and rewrite builds the replacement.
 */
package TeldeVo;

/**
 * Changes TIMESTAMPADD to a DATEADD expression.
 */
final class TimestampAddRewriter implements RewriteRule {
	private static final ValueNode THOUSAND = new ValueNode(ValueType.NUMBER, "1000");

	@Override
	public Expression rewrite(SelectItem item) throws Exception {
		// Expects three arguments with a column reference as the unit, or the cast or get call
		// fails.
		FunctionCall fc = (FunctionCall) item;
		Expression unit = fc.getArguments().get(0);
		Expression timest = fc.getArguments().get(1);
		Expression subtractand = fc.getArguments().get(2);

		NodeList2 operands = new NodeList2();
		String unitName = ((ColumnRef)unit).getName();
		
		// MICROSECOND becomes MILLISECOND, with the second argument divided by 1000, so 5000
		// becomes 5.
		if (StringUtils.equalsIgnoreCase("MICROSECOND", unitName)) {
			// microseconds are converted to milliseconds
			operands.add(new ValueNode(ValueType.STRING, "MILLISECOND"));
		    timest = new BinaryItem(BinaryOperator.DIVIDE, timest, THOUSAND);
		} else {
			operands.add(new ValueNode(ValueType.STRING, unitName));
		}
		
		operands.add(timest);
		operands.add(subtractand);
		if (fc.hasAlias()) {
			return new FunctionCall("DATEADD", fc.getAlias(), operands);
		} else {
			return new FunctionCall("DATEADD", operands);
		}
	}

	@Override
	public boolean matches(SelectItem item) {
		return item instanceof FunctionCall && StringUtils.equalsIgnoreCase("TIMESTAMPADD", item.getName());
	}
}

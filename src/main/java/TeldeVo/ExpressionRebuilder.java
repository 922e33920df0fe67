package TeldeVo;

/**
 * Rebuilds an expression with copies of its parameter markers (each keeping its number), so the
 * statement holds markers of its own.
 */
class ExpressionRebuilder extends ExpressionRewriter
{
	@Override
	protected SelectItem rewriteNode(SelectItem root) throws Exception
	{
		if (root instanceof ParameterItem)
		{
			ParameterItem p = (ParameterItem)root;
			// The number is not among the constructor's arguments, so it is copied next. The copy
			// keeps the marker's place among the parameters.
			ParameterItem copy = new ParameterItem(p.getDataType(), p.getName(), p.getAlias(), p.getValue(), p.hasAlias());
			copy.setIndex(p.getIndex());
			return copy;
		}
		return super.rewriteNode(root);
	}
}

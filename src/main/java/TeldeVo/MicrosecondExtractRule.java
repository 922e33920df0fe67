/*
 * Rewrite rule that turns a one-argument MICROSECOND call, matched case-insensitively, into
 * EXTRACT with the literal "MICROSECOND" and the original argument. Any alias is kept, and the
 * shared ExtractRewriter is applied to the result.
 */
package TeldeVo;

final class MicrosecondExtractRule implements RewriteRule
{
    /**
     * Static and shared by every rewritten call as the first EXTRACT argument.
     */
    private final static ValueNode
        MICROSECOND_LITERAL = new ValueNode(new ValueHolder(
            ValueType.STRING, "MICROSECOND"));
    private final static ExtractRewriter
        rewriter = new ExtractRewriter();

    @Override
    public boolean matches(SelectItem n)
    {
        // The argument count must be exactly one because rewrite reads only the first argument.
        return n instanceof FunctionCall &&
            StringUtils.equalsIgnoreCase("MICROSECOND", n.getName()) &&
            ((FunctionCall)n).getArguments().size() == 1;
    }

    /**{@inheritDoc}*/
    @Override
    public Expression rewrite(SelectItem expr) throws Exception
    {
        FunctionCall fc, tc;

        fc = (FunctionCall)expr;
        tc = null;
        do
        {
            NodeList2<Expression> ol;
            
            ol = new NodeList2<Expression>();
            ol.add(MICROSECOND_LITERAL);
            ol.add(fc.getArguments().get(0));
            if (fc.hasAlias())
            {
                tc = new FunctionCall(
                    "EXTRACT",
                    fc.getAlias(),
                    (NodeList2)ol);
            }
            else
            {
                tc = new FunctionCall(
                    "EXTRACT",
                    (NodeList2)ol);
            }
        }
        while (false);
        return rewriter.rewrite(tc);
    }

}

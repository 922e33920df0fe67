package TeldeVo;

/**
 * Model representation of the query returned for skipped sets of tokens (i.e.
 * tokens that cannot be parsed).
 */
final class SkippedTokensStatement extends QueryNode
{
    /**
     * Creates a new instance, consuming all remaining tokens of the parser.
     *
     * @param parser token parser.
     * @param context current visitor context.
     *
     * @throws Exception an error occurred reading the tokens.
     */
    public SkippedTokensStatement(SqlTokenizer parser, QueryVisitor context)
        throws Exception
    {
        super(context);

        // Consumes every remaining token so the parser ends at the end of input.
        while (!parser.atEnd())
        {
            parser.next();
        }
    }

    /**
     * Creates a new instance.
     */
    private SkippedTokensStatement()
    {
        super(null);
    }

    /***************************************************************************
     *
     * QueryNode implementation
     *
     **************************************************************************/

    // QueryNode method implementation.
    @Override
    public void accept(NodeVisitor v) throws Exception
    {
        // Do nothing.
    }

    // Cloneable method implementation.
    @Override
    public Object clone()
    {
        SkippedTokensStatement result = new SkippedTokensStatement();

        // Only the state held by the QueryNode base class is copied, since this class has no
        // fields of its own.
        result.copyFrom(this);

        return result;
    }

    // QueryNode method implementation.
    @Override
    protected void copyFrom(QueryNode node)
    {
        super.copyFrom(node);
    }
}

package TeldeVo;

/**
 * A query node that refers to a single table.
 */
final class ConstantExpression extends QueryNode {

    /**
     * Creates the node by parsing a table reference.
     * @param c The tokenizer to read the table reference from.
     * @param builder The builder creating this object.
     * @throws Exception On parse error.
     */
    public ConstantExpression(final SqlTokenizer c, final QueryVisitor builder) throws Exception {
        super(builder);
        // The current token is skipped before the table reference is parsed.
        c.advance();
        final FromClause fct = SqlParser.parseTable(c);
        // Only catalog, schema and name are kept; an alias or join parsed with the table is
        // dropped.
        this.fromTable = FromClause.builder(fct.getCatalog(), fct.getSchema(),
                    fct.getName()).build();
        this.tableName = this.fromTable.getName();
    }

    /**
     * Constructor used only when cloning the object.
     */
    private ConstantExpression() {
        super(null);
    }

    /**
     * Calls a {@link QueryWriter} instance back with the table of this node.
     * @param w The writer to call back onto.
     * @throws Exception On processing error.
     */
    @Override
    public void accept(final NodeVisitor w) throws Exception {
        w.writeTable(this.fromTable);
    }

    /**
     * Creates a copy of this object.
     * @return The clone.
     */
    @Override
    public Object clone() {
        // Uses the private constructor and then copyFrom, which copies only state held by the
        // superclass.
        final ConstantExpression r = new ConstantExpression();
        r.copyFrom(this);
        return r;
    }

    /**
     * Copies the state of another node into this one.
     * @param node The node to copy from.
     */
    @Override
    protected void copyFrom(final QueryNode node) {
        super.copyFrom(node);
    }

}

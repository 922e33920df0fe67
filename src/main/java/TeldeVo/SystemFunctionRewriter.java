package TeldeVo;

import java.util.ArrayList;

/**
 * This visitor scans statements for system functions, and rewrites them with the
 * registered rewrite rules where necessary.
 */
final class SystemFunctionRewriter extends AbstractVisitor {
    private final String schemaName;

    private final ArrayList<RewriteRule> rules = new ArrayList<RewriteRule>();

    public SystemFunctionRewriter(String schemaName) {

        this.schemaName = schemaName;

        // Rules are tried in this order and only the first match applies, so order sets
        // precedence.
        rules.add(new CurTimeRewriter());
        rules.add(new IsNullCaseRule());
        rules.add(new MicrosecondExtractRule());
        rules.add(new TimestampAddRewriter());
        rules.add(new UpperCaseRewriter());
        rules.add(new VarianceAliasRewriter());
    }

    @Override
    protected SelectItem rewriteSelectItem(SelectItem stateIn) throws Exception {
        SelectItem state = stateIn;
        if (state instanceof FunctionCall) {
            if (clauseType == ClauseType.COLUMNS) {
                if (StringUtils.equalsIgnoreCase("ROW_NUMBER", state.getName())) {
                    FunctionCall wf = (FunctionCall) state;

                    if (wf.getWindow() == null) {
                        return state;
                    }
                    WindowSpec w = wf.getWindow();
                    // Only a window with no partition and no frame is rewritten.
                    if ((w.getPartitionBy() == null || w.getPartitionBy().size() == 0) && w.getFrame() == null) {
                        // this test is intended to only rewrite ROW_NUMBER() OVER (ORDER BY XXXXXX)
                        if (w.getOrderBy() != null && currentStatement instanceof SelectNode) {
                            NodeList2<OrderItem> list = ((SelectNode) currentStatement).getOrderBy();
                            // The window's ORDER BY is appended to the statement's own ORDER BY so
                            // the numbering follows that order.
                            list.addAll(w.getOrderBy());
                            ((SelectNode) currentStatement).setOrderBy(list);
                        }

                        // rewrite the window function
                        if (wf.hasAlias()) {
                            // The alias is kept, or ROW_NUMBER is used as the column name.
                            return new FunctionCall("_ROW_NUMBER_", wf.getAlias(), new NodeList2<Expression>());
                        }
                        return new FunctionCall("_ROW_NUMBER_", "ROW_NUMBER", new NodeList2<Expression>());
                    }
                }
            }

            // DATABASE(), SCHEMA() and MYSQL_SYSTEM_VARIABLE() get the schema name as an extra argument,
            // once: a call that has it already (the remoting daemon gives it first) keeps its own
            if (state instanceof FunctionCall && (clauseType == ClauseType.CRITERIA || clauseType == ClauseType.COLUMNS)) {
                FunctionCall fc = (FunctionCall) state;
                if ((StringUtils.equalsIgnoreCase("DATABASE", fc.getName()) || StringUtils.equalsIgnoreCase("SCHEMA", fc.getName())) && fc.getArguments().isEmpty()
                        || StringUtils.equalsIgnoreCase("MYSQL_SYSTEM_VARIABLE", fc.getName()) && fc.getArguments().size() < 3) {
                    // The call is cloned so the schema argument is not added to the shared node.
                    fc = (FunctionCall) fc.clone();

                    fc.getArguments().add(new ValueNode(ValueType.STRING, schemaName));

                    return fc;
                }
            }
        }

        // apply the first matching rule
        for (RewriteRule rewriteRule : rules) {

            // Only one rule is applied per statement; later rules are not tried.
            if (rewriteRule.matches(state)) {
                state = (SelectItem) rewriteRule.rewrite(state);
                break;
            }
        }

        return super.rewriteSelectItem(state);
    }

    /**
     * For each function call, rewrites its arguments before the expression itself is visited.
     *
     * @param expInput the expression to be visited.
     * @return the rewritten expression.
     */
    @Override
    protected Expression rewriteExpression(Expression expInput) throws Exception {

        Expression exp = expInput;
        if (exp instanceof FunctionCall) {
            FunctionCall fe = (FunctionCall) exp;

            // Arguments are rewritten first, depth first, and replaced in place.
            for (int i = 0; i < fe.getArguments().size(); i++) {
                Expression e = fe.getArguments().get(i);

                Expression rewritten = rewriteExpression(e);

                fe.getArguments().set(i, rewritten);
            }
        }


        return super.rewriteExpression(exp);
    }
}

/*
 * Join rewrite rule of kind SemiAntiJoinEXISTS: shouldVisit admits a statement only when a
 * QueryScanner finds a star expression in it, and applyJoin then rewrites it through a chain of
 * rewriters.
 */
package TeldeVo;

import java.util.List;

final class SemiAntiJoinExistsRule extends JoinVisitor {
    public SemiAntiJoinExistsRule(DataSourceProvider provider, List<Exception> errors) {
        super(QueryRewriteKind.SemiAntiJoinEXISTS, provider, errors);
    }

    @Override
    public void applyJoin(QueryNode statementInput, RewriteScope context) {
        ExistsWrapper joininfo = new ExistsWrapper(QueryRewriteKind.SemiAntiJoinEXISTS, null, errors);

        JoinRewriter rewriter = new JoinRewriter(joininfo, errors);

        ColumnExpander expander = new ColumnExpander(rewriter, errors);
        // The rewriters nest ExistsWrapper inside JoinRewriter inside ColumnExpander inside
        // QueryRewriter, all sharing one errors list.
        QueryRewriter visitor = new QueryRewriter(expander, errors);

        // The cast needs statementInput to be a QueryBlock; the inherited this.context and the
        // context parameter are both passed.
        visitor.rewrite((QueryBlock) statementInput, this.context, context);
    }

    @Override
    protected boolean shouldVisit(QueryNode statement) {
        // Only visit the statement if it has a join for a semi-anti join

        QueryScanner joinfinder = new QueryScanner();

        try {
            joinfinder.scan(statement);
        } catch (Exception e) {
            // A failed scan is recorded rather than thrown, and the method still returns the
            // scanner's answer.
            errors.add(e);
        }

        return joinfinder.hasStarExpression();
    }
}

/*
 * Join visitor that acts only on nodes with a joinable source: it wraps each one in a holder and
 * runs a NotInRewriter over it. Any exception from the rewrite goes into the shared errors list
 * instead of being thrown.
 */
package TeldeVo;

import java.util.List;

final class CaseReplaceVisitor extends JoinVisitor
{

    public CaseReplaceVisitor(DataSourceProvider dsp, List<Exception> errors)
    {
        super(QueryRewriteKind.ReplaceCaseWithNotIn, dsp, errors);
    }

    @Override
    public void applyJoin(QueryNode qnode, RewriteScope scope)
    {
        QueryNodeHolder b = new QueryNodeHolder(qnode);
        try
        {
            (new NotInRewriter()).rewrite(b);
        }
        catch(Exception ee)
        {
            // applyJoin still returns normally after a failure, so the caller sees problems only
            // by reading the errors list.
            errors.add(ee);
        }
    }

    @Override
    protected boolean shouldVisit(QueryNode qnode)
    {
        return hasJoinableSource(qnode);
    }
}

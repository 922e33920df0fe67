/*
 * Applies a ParameterResetVisitor rewrite to each query node that has a joinable source.
 */
package TeldeVo;

import java.util.List;

public final class RemoveCatalogColumnQualifierCommand extends JoinVisitor
{
    public RemoveCatalogColumnQualifierCommand(DataSourceProvider dataSourceProvider, final List<Exception> warningList)
    {
        super(QueryRewriteKind.RemoveCatalogColumnQualifier, dataSourceProvider, warningList);
    }

    @Override
    public void applyJoin(QueryNode qn, RewriteScope context)
    {
        ParameterResetVisitor rv = new ParameterResetVisitor(null, errors);

        // this.context is the visitor's own field; the bare context is the parameter that hides
        // it.
        rv.rewrite(qn, this.context, context);
    }

    @Override
    protected boolean shouldVisit(QueryNode qn)
    {
        return hasJoinableSource(qn);
    }
}

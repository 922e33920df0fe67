/*
 * Matches a function call named UCASE, compared ignoring case, and rewrites it as an UPPER call
 * with the same arguments, keeping the alias when one is set.
 */
package TeldeVo;

/**
 * Rewrite the UCASE function as UPPER
 */
final class UpperCaseRewriter implements RewriteRule {

    @Override
    public Expression rewrite(SelectItem expr) throws Exception {
        FunctionCall func = (FunctionCall)expr;

        if (func.isAliased())
            return new FunctionCall("UPPER", func.getAlias(), func.getArguments());
        else
            return new FunctionCall("UPPER", func.getArguments());
    }

    @Override
    public boolean matches(SelectItem expr) {
        return expr instanceof FunctionCall && StringUtils.equalsIgnoreCase("UCASE", expr.getName());
    }

} // UpperCaseRewriter

package TeldeVo;

/**
 * A rewrite rule to convert CURTIME() and CURRENT_TIME() without arguments to
 * DATE_FORMAT(CURRENT_TIMESTAMP, '%H:%i:%s').
 */
final class CurTimeRewriter implements RewriteRule {
    /**
     * The arguments are shared by every rewritten call, built once in the static block.
     */
    private static final NodeList2<Expression> defaultArgs = new NodeList2<Expression>();

    // the arguments of DATE_FORMAT: the current timestamp and the time format
    static {
        defaultArgs.add(new FunctionCall("CURRENT_TIMESTAMP", new NodeList2<Expression>()));
        defaultArgs.add(new ValueNode(new ValueHolder(ValueType.STRING, "%H:%i:%s")));
    }

    /**
     * @see RewriteRule#rewrite(SelectItem)
     */
    @Override
    public Expression rewrite(SelectItem item) throws Exception {
        FunctionCall call = (FunctionCall) item;

        if (call.hasAlias()) {
            return new FunctionCall("DATE_FORMAT", call.getAlias(), defaultArgs);
        }
        return new FunctionCall("DATE_FORMAT", defaultArgs);
    }

    /**
     * @see RewriteRule#matches(SelectItem)
     */
    @Override
    public boolean matches(SelectItem item) {
        if (!(item instanceof FunctionCall)) {
            return false;
        }

        FunctionCall call = (FunctionCall) item;

        // Only the forms without arguments are rewritten.
        return (StringUtils.equalsIgnoreCase("CURTIME", call.getName()) ||
                StringUtils.equalsIgnoreCase("CURRENT_TIME", call.getName())) && 0 == call.getArguments().size();
    }
}

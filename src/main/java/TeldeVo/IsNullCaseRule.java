/*
 * matches() accepts only a FunctionCall named ISNULL, compared without regard to case, that has
 * exactly one argument. rewrite() relies on that check having passed. It builds a four-part list:
 * a null entry, an IS test of the argument against an empty value, then the constants 1 and 0. The
 * list is wrapped in a CASE call, which keeps the original alias if there was one.
 */
package TeldeVo;

// Rewrites a single-argument ISNULL call into a CASE expression yielding 1 or 0.
final class IsNullCaseRule implements RewriteRule {
   private static final ValueNode ONE;
   private static final ValueNode ZERO;
   private static final ValueNode EMPTY_STRING;

   @Override
   public Expression rewrite(SelectItem item) throws Exception {
      // The cast and get(0) assume matches(item) returned true; any other item fails here.
      FunctionCall call = (FunctionCall)item;
      NodeList2 parts = new NodeList2();
      ComparisonNode test = new ComparisonNode(call.getArguments().get(0), ComparisonOperator.IS, EMPTY_STRING);
      parts.add(null);
      parts.add(test);
      parts.add(ONE);
      parts.add(ZERO);
      if (call.hasAlias()) {
         return new FunctionCall("CASE", call.getAlias(), parts);
      }
      return new FunctionCall("CASE", parts);
   }

   @Override
   public boolean matches(SelectItem item) {
      if (!(item instanceof FunctionCall)) {
         return false;
      } else {
         FunctionCall call = (FunctionCall)item;
         return StringUtils.equalsIgnoreCase("ISNULL", call.getName()) && 1 == call.getArguments().size();
      }
   }

   static {
      ONE = new ValueNode(new ValueHolder(ValueType.NUMBER, "1"));
      ZERO = new ValueNode(new ValueHolder(ValueType.NUMBER, "0"));
      EMPTY_STRING = new ValueNode(ValueHolder.empty());
   }
}

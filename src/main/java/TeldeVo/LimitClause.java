/*
 * Parses a target variable and a following LIMIT clause from the token stream into a query node.
 * The target may be qualified as schema.name, with the schema upper-cased; a missing target or any
 * parse failure becomes a syntax error.
 */
package TeldeVo;

final class LimitClause extends QueryNode {
   private String schema;
   private String target;
   private int offset = 0;
   private int limit = 0;

   public LimitClause(SqlTokenizer parser, QueryVisitor visitor) throws Exception {
      super(visitor);
      String spec = parser.next().text;
      // @@ is tested first because every @@ token also starts with @; if @@sys.v splits into sys
      // and v, the schema is SYS and the target v.
      if (spec.startsWith("@@") && spec.length() > 2) {
         String[] parts = StringUtils.split(spec.substring(2), ".");
         if (parts.length == 2) {
            this.schema = parts[0].toUpperCase();
            this.target = parts[1];
         } else {
            this.target = parts[0];
         }
      } else if (spec.startsWith("@") && spec.length() > 1) {
         String paramName = spec.substring(1);
         String[] parts = StringUtils.split(paramName, ".");
         if (parts.length == 2) {
            this.schema = parts[0].toUpperCase();
            this.target = parts[1];
         } else if (parts.length > 0) {
            this.target = parts[0];
         } else {
            this.target = paramName;
         }
      }

      // A failure such as a non-numeric count is rethrown wrapped as the syntax error with code
      // 393217.
      try {
         this.parseLimit(parser);
      } catch (Exception e) {
         throw ExceptionTranslator.wrap(e, new ServiceException.Builder().withMessage("Syntax error.").withCode(393217).build());
      }

      // A first token with no @ leaves target null, so the clause is rejected only after the limit
      // tokens have been consumed.
      if (this.target == null) {
         throw ExceptionTranslator.create(new ServiceException.Builder().withMessage("Syntax error.").withCode(393217).build());
      }
   }

   private LimitClause() {
      super(null);
   }

   public String getSchema() {
      return this.schema;
   }

   public String getVariable() {
      return this.target;
   }

   @Override
   public Object clone() {
      LimitClause clone = new LimitClause();
      clone.copyFrom(this);
      return clone;
   }

   @Override
   protected void copyFrom(QueryNode other) {
      super.copyFrom(other);
      LimitClause limitClause = (LimitClause)other;
      this.schema = limitClause.schema;
      this.target = limitClause.target;
      this.offset = limitClause.offset;
      this.limit = limitClause.limit;
   }

   // Accepts "LIMIT n", "LIMIT offset, n" and "LIMIT n OFFSET offset".
   private void parseLimit(SqlTokenizer parser) throws Exception {
      // Any token other than LIMIT leaves offset and limit at 0. Example: LIMIT 5, 10 and LIMIT 10
      // OFFSET 5 both give offset 5 and limit 10; in the plain form the token after the count is
      // still consumed.
      if (parser.next().is("LIMIT")) {
         int count = Integer.parseInt(parser.next().text);
         SqlToken next = parser.next();
         if (next.is(",")) {
            next = parser.next();
            this.offset = count;
            this.limit = Integer.parseInt(next.text);
         } else if (next.is("OFFSET")) {
            SqlToken offsetToken = parser.next();
            this.offset = Integer.parseInt(offsetToken.text);
            this.limit = count;
         } else {
            this.offset = 0;
            this.limit = count;
         }

      }
   }

   @Override
   public void accept(NodeVisitor visitor) throws Exception {
   }
}

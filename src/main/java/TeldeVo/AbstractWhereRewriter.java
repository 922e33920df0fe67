/*
 * Decides which WHERE conditions of a query block can be handed to the data source, and passes
 * each one that cannot to a(node, ClauseKind.Where). a(QueryBlock) stores the block, its FROM
 * clause and the case-sensitivity flag, then uses createRewrite() when a subclass supplies a plan.
 * The walk in a(Expression, FilterScope) and b(ComparisonNode) looks columns up in lazily built
 * metadata, and subclasses decide per column through isIgnored and promptTypeFor.
 */
package TeldeVo;

public abstract class AbstractWhereRewriter extends FilterVisitorBase {
   private String schemaName;
   private SoapTableDescriptor session;
   private PromptMetadata metadata;
   protected QueryBlock context;
   protected FromClause connection;
   protected boolean caseSensitive;

   public AbstractWhereRewriter(String schemaName) {
      this.schemaName = schemaName;
   }

   @Override
   protected RewritePlan a(QueryBlock block) {
      this.context = block;
      this.connection = block.s();
      this.caseSensitive = DialectSupport.j(this.H);
      RewritePlan rewrite = this.createRewrite();
      return rewrite != null ? rewrite : super.a(block);
   }

   @Override
   protected Object a(ComparisonNode comparison, FromClause source, String columnName) throws ReportException {
      ColumnDefinition2 column = null;

      try {
         column = this.getMetadata().a(columnName);
         int restriction = this.promptTypeFor(column);
         if (restriction == 1) {
            return new RestrictionInfo(RestrictionInfo.Kind.Ultimate, 1);
         } else {
            return restriction > 1 ? new RestrictionInfo(RestrictionInfo.Kind.RestrictedIn, restriction) : null;
         }
      } catch (Exception e) {
         return null;
      }
   }

   /** A condition goes to the source when the filter rule above gives it whole. */
   @Override
   protected boolean acceptExpression(Expression expression, RewriteState state) {
      return this.a(expression, new FilterScope());
   }

   protected RewritePlan createRewrite() {
      return null;
   }

   @Override
   protected boolean a(Expression filter, FilterScope scope) {
      if (filter instanceof AndNode) {
         AndNode logical = (AndNode)filter;
         boolean allPushed = true;
         if (logical.e() != LogicalOperator.And) {
            this.a(logical, ClauseKind.Where);
            allPushed = false;
         }

         // super.a is evaluated first, so the children of a node whose operator is not And are
         // still walked and reported even though allPushed is already false.
         return super.a(filter, scope) && allPushed;
      } else if (filter instanceof NegationNode) {
         this.a(filter, ClauseKind.Where);
         // The operand is walked only for the reports it makes; a negation is never pushed whole.
         this.a(((NegationNode)filter).c(), scope);
         return false;
      } else if (filter instanceof ExistsNode) {
         this.a(filter, ClauseKind.Where);
         return false;
      } else {
         if (filter instanceof ClauseTypeC) {
            ClauseTypeC clause = (ClauseTypeC)filter;
            if (!(clause.e() instanceof ColumnRef)) {
               this.a(filter, ClauseKind.Where);
               return false;
            }

            ColumnRef column = (ColumnRef)clause.e();

            try {
               if (!this.isIgnored(this.getMetadata().a(column.c()))) {
                  this.a(filter, ClauseKind.Where);
                  return false;
               }
            } catch (Exception e) {
               this.a(filter, ClauseKind.Where);
               return false;
            }

            // Even on an ignored column the clause is not pushed; only its f() operand is
            // reported.
            this.a(clause.f(), ClauseKind.Where);
            return false;
         }

         if (filter instanceof ComparisonNode) {
            try {
               return this.b((ComparisonNode)filter);
            } catch (Exception e) {
               this.a(filter, ClauseKind.Where);
               return false;
            }
         }

         return true;
      }
   }

   /**
    * The column may stand on either side. The comparison is pushable only when isIgnored is true
    * for that column and the other side is a ValueNode, or an IdPromptValues made only of
    * ValueNodes; an empty list passes. For example, col = 5 gives true, while col = otherCol is
    * reported and gives false. Metadata exceptions propagate to the caller, which reports the
    * node.
    */
   protected boolean b(ComparisonNode comparison) throws Exception {
      ColumnRef column;
      Expression other;
      if (comparison.e() instanceof ColumnRef) {
         column = (ColumnRef)comparison.e();
         other = comparison.f();
      } else {
         if (!(comparison.f() instanceof ColumnRef)) {
            this.a(comparison, ClauseKind.Where);
            return false;
         }

         column = (ColumnRef)comparison.f();
         other = comparison.e();
      }

      if (!this.isIgnored(this.getMetadata().a(column.c()))) {
         this.a(comparison, ClauseKind.Where);
         return false;
      } else {
         if (other instanceof IdPromptValues) {
            Expression[] values = ((IdPromptValues)other).c();

            for (Expression value : values) {
               if (!(value instanceof ValueNode)) {
                  this.a(comparison, ClauseKind.Where);
                  return false;
               }
            }

            return true;
         } else if (other instanceof ValueNode) {
            return true;
         } else {
            this.a(comparison, ClauseKind.Where);
            return false;
         }
      }
   }

   protected abstract int promptTypeFor(ColumnDefinition2 column) throws Exception;

   protected abstract boolean isIgnored(ColumnDefinition2 column) throws Exception;

   protected SoapTableDescriptor getSession() throws Exception {
      // Returns null until a FROM clause has been stored. The session is resolved on the first
      // call from the connection current at that time and is then reused. Database and schema come
      // from StringUtils.ifEmpty over the connection's values, with H.getName() and schemaName as
      // the alternatives.
      if (this.connection == null) {
         return null;
      } else {
         if (this.session == null) {
            String database = StringUtils.ifEmpty(this.connection.a(), this.H.getName());
            String schema = StringUtils.ifEmpty(this.connection.b(), this.schemaName);
            this.session = PropertyParser.resolveTable(this.H, database, schema, this.connection.c(), true, true);
         }

         return this.session;
      }
   }

   protected PromptMetadata getMetadata() throws Exception {
      // Built once from H.getColumns and then reused; a(QueryBlock) must already have stored the
      // connection.
      if (this.metadata == null) {
         String database = StringUtils.ifEmpty(this.connection.a(), this.H.getName());
         String schema = StringUtils.ifEmpty(this.connection.b(), this.schemaName);
         this.metadata = new PromptMetadata(this.H.getColumns(database, schema, this.connection.c()));
      }

      return this.metadata;
   }
}

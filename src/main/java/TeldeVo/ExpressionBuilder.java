/*
 * Collects an alias, source expression, data type and table through chained setters. build() then
 * produces a SelectItem of the same concrete class with those settings applied. The branches test
 * concrete classes in turn, and each branch uses only the settings that apply to that class. A
 * null expression, or a class not listed, is returned unchanged, and the builder's settings are
 * ignored.
 */
package TeldeVo;

public class ExpressionBuilder {
   private String alias = null;
   /**
    * withAlias sets this to true, while withAliasAndFlag lets the caller pass false. The value is
    * handed to the rebuilt item's constructor together with the alias.
    */
   private boolean aliasSet = false;
   private SelectItem expression = null;
   private ColumnDefinition2 dataType = null;
   private FromClause table = null;

   public ExpressionBuilder withAlias(String alias) {
      this.alias = alias;
      this.aliasSet = true;
      return this;
   }

   public ExpressionBuilder withAliasAndFlag(String alias, boolean aliasSet) {
      this.alias = alias;
      this.aliasSet = aliasSet;
      return this;
   }

   public ExpressionBuilder withExpression(SelectItem expression) {
      this.expression = expression;
      return this;
   }

   public ExpressionBuilder withDataType(ColumnDefinition2 dataType) {
      this.dataType = dataType;
      return this;
   }

   // The FROM source a column is to be qualified by, as ColumnRef(FromClause, String) qualifies it.
   public ExpressionBuilder withTable(FromClause table) {
      this.table = table;
      return this;
   }

   // Returns a copy of the expression carrying the configured alias or data type.
   public SelectItem build() {
      // WindowFunctionCall must be tested before FunctionCall because it is also a FunctionCall
      // (see the cast below). Reversing the order would rebuild window calls as plain calls and
      // lose their window.
      if (this.expression instanceof WindowFunctionCall) {
         if (this.alias != null) {
            return new WindowFunctionCall(this.expression.getName(), this.alias, ((WindowFunctionCall)this.expression).getArguments(), this.aliasSet, ((WindowFunctionCall)this.expression).isDistinct(), ((WindowFunctionCall)this.expression).getWindow());
         } else {
            // With no alias configured, an unaliased call is returned itself, but an aliased one
            // is rebuilt without its alias. So a null alias strips any existing alias.
            return !this.expression.hasAlias() ? this.expression : new WindowFunctionCall(this.expression.getName(), ((FunctionCall)this.expression).getArguments(), ((FunctionCall)this.expression).isDistinct(), ((WindowFunctionCall)this.expression).getWindow());
         }
      } else if (this.expression instanceof FunctionCall) {
         if (this.alias != null) {
            return new FunctionCall(this.expression.getName(), this.alias, ((FunctionCall)this.expression).getArguments(), this.aliasSet, ((FunctionCall)this.expression).isDistinct());
         } else {
            return !this.expression.hasAlias() ? this.expression : new FunctionCall(this.expression.getName(), ((FunctionCall)this.expression).getArguments(), ((FunctionCall)this.expression).isDistinct());
         }
      } else if (this.expression instanceof ColumnRef) {
         ColumnRef column = (ColumnRef)this.expression;
         // A configured table replaces the column's own qualifier via ColumnRef.qualifierOf;
         // otherwise the existing qualifier is kept.
         FromClause qualifier = this.table != null ? ColumnRef.qualifierOf(this.table) : column.getTable();
         if (this.alias != null) {
            return new ColumnRef(column.getName(), this.alias, qualifier, this.aliasSet);
         } else {
            // The column is returned as is only when it has no alias and no table was given;
            // otherwise it is rebuilt unaliased with the flag false.
            return !this.expression.hasAlias() && this.table == null ? this.expression : new ColumnRef(column.getName(), qualifier, false);
         }
      } else if (this.expression instanceof TypedItem) {
         // TypedItem ignores the alias and keeps only a data type, preferring the configured one.
         return new TypedItem(this.dataType != null ? this.dataType : this.expression.getDataType());
      } else if (this.expression instanceof ParameterItem) {
         if (this.alias != null) {
            return new ParameterItem(this.dataType != null ? this.dataType : this.expression.getDataType(), this.expression.getName(), this.alias, null, this.aliasSet);
         } else {
            return new ParameterItem(this.dataType != null ? this.dataType : this.expression.getDataType(), this.expression.getName());
         }
      } else if (this.expression instanceof ValueItem) {
         // ValueItem and BinaryItem take the alias as is, so a null alias clears any alias
         // they had.
         return new ValueItem(this.alias, (ValueNode)this.expression.getContent());
      } else if (this.expression instanceof BinaryItem) {
         BinaryItem operation = (BinaryItem)this.expression;
         return new BinaryItem(operation.getName(), this.alias, operation.getLeft(), operation.getOperator(), operation.getRight());
      } else {
         return this.expression;
      }
   }
}

/*
 * Rebuilds each FROM source as a new FromClause chosen by its TableSourceKind, and screens which
 * sources qualify through matches and accepts. The flatten flag only changes how aliased nested
 * joins are screened.
 */
package TeldeVo;

public final class JoinFlatteningRewriter implements QueryFilter {
   private boolean flatten = false;

   public JoinFlatteningRewriter(boolean flatten) {
      this.flatten = flatten;
   }

   @Override
   public FromClause apply(FromClause source, TableSourceKind kind) {
      // Each branch copies just the fields its kind needs plus the alias: JoinPart is rebuilt
      // exactly like SimpleTable, TVF also keeps its arguments, and any other kind keeps only the
      // table name.
      if (TableSourceKind.SimpleTable == kind) {
         return FromClause.forTable(source.getCatalog(), source.getSchema(), source.getTableName()).alias(source.getAlias()).build();
      } else if (TableSourceKind.NestedJoin == kind) {
         return FromClause.forJoin(source.getNested()).withAlias(source.getAlias()).build();
      } else if (TableSourceKind.NestedQuery == kind) {
         return FromClause.forQuery(source.getSubquery()).withAlias(source.getAlias()).build();
      } else if (TableSourceKind.JoinPart == kind) {
         return FromClause.forTable(source.getCatalog(), source.getSchema(), source.getTableName()).alias(source.getAlias()).build();
      } else if (TableSourceKind.TVF == kind) {
         return FromClause.forTable(source.getCatalog(), source.getSchema(), source.getTableName()).arguments(source.getArguments()).alias(source.getAlias()).build();
      } else {
         return FromClause.forName(source.getTableName()).alias(source.getAlias()).build();
      }
   }

   @Override
   public boolean matches(FromClause source, TableSourceKind kind) {
      // With flatten on, an aliased nested join, for example one with alias "t", returns false
      // here but true from accepts.
      if (TableSourceKind.NestedJoin == kind && this.flatten && isNotBlank(source.getAlias())) {
         return false;
      } else if (kind == TableSourceKind.Pivot) {
         return false;
      } else {
         // Only composite sources that are not supported are rejected; other sources match.
         return source.isComposite() && !source.isSupported() ? false : true;
      }
   }

   @Override
   public boolean accepts(FromClause source, TableSourceKind kind) {
      return TableSourceKind.NestedJoin == kind && this.flatten && isNotBlank(source.getAlias());
   }

   private static boolean isNotBlank(String value) {
      return !StringUtils.isBlank(value);
   }
}

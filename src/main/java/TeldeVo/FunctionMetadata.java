/*
 * Interface for column definitions plus a per-column label, flag test and value application.
 */
package TeldeVo;

public interface FunctionMetadata {
   ColumnDefinition2[] getColumns();

   String getLabel(ColumnRef column);

   boolean hasFlag(ColumnRef column, int flag);

   Object applyValue(Object value, ColumnRef column, int flag);
}

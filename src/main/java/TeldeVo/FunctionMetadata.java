package TeldeVo;

/**
 * Column metadata source; flag values are passed as given and their meaning is defined by
 * implementations.
 */
public interface FunctionMetadata {
   ColumnDefinition2[] getColumns();

   String getLabel(ColumnReference column);

   boolean hasFlag(ColumnReference column, int flag);

   Object applyValue(Object value, ColumnReference column, int flag);
}

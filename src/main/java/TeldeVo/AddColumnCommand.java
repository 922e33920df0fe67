/*
 * Builds an add-column alter command from a column list, passing withLeadingComma before isInline
 * to the base and false as the last argument.
 */
package TeldeVo;

public final class AddColumnCommand extends AlterTableCommand {
  public AddColumnCommand(NodeList2<ColumnClause> columns, boolean isInline,
      boolean withLeadingComma) {
    super(AlterAction.ADD_COLUMN, columns, withLeadingComma, isInline, false);
  }
}

package TeldeVo;

/**
 * An ALTER command that adds columns; note the base constructor takes the comma flag before the
 * inline flag.
 */
public final class AddColumnCommand extends AlterColumnsCommand {
  public AddColumnCommand(NodeList2<ColumnSpec> columns, boolean isInline,
      boolean withLeadingComma) {
    super(AlterAction.ADD_COLUMN, columns, withLeadingComma, isInline, false);
  }
}

/*
 * Alter-table command fixed to ALTER_COLUMN, passing false for three boolean arguments.
 */
package TeldeVo;

public final class AlterColumnAction extends AlterTableCommand {
    public AlterColumnAction(NodeList2<ColumnClause> columns) {
        super(AlterAction.ALTER_COLUMN, columns, false, false, false);
    }
}

package TeldeVo;

/**
 * An ALTER TABLE action that only alters columns; the three flags stay false.
 */
public final class AlterColumnAction extends AlterTableAction {
    public AlterColumnAction(NodeList<ColumnClause> columns) {
        super(AlterActionType.ALTER_COLUMN, columns, false, false, false);
    }
}

/*
 * A drop-constraint alter command: it passes an empty column list and three false flags, and holds
 * the constraint.
 */
package TeldeVo;

public class DropConstraintException extends AlterTableCommand {
	private final FromClause constraint;

	public DropConstraintException( FromClause constraint )
	{
		super( AlterAction.DROP_CONSTRAINT, new NodeList2<ColumnClause>(), false, false, false );
		this.constraint = constraint;
	}

	public FromClause getConstraint()
	{
		return this.constraint;
	}
}

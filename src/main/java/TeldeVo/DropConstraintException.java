package TeldeVo;

/**
 * Carries the constraint that triggered the drop so a handler can act on it.
 */
public class DropConstraintException extends TypedException {
	private final FromClause constraint;

	public DropConstraintException( FromClause constraint )
	{
		super( ErrorKind.DROP_CONSTRAINT );
		this.constraint = constraint;
	}

	public FromClause getConstraint()
	{
		return this.constraint;
	}
}

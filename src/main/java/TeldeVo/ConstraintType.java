package TeldeVo;

/**
 * The kind of a TableConstraint.
 */
public enum ConstraintType
{
	/**
	 * CHECK is the only kind.
	 */
	CHECK
}

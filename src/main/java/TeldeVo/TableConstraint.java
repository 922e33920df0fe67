package TeldeVo;

/**
 * A constraint of a DDL statement: its kind and its name (null for an unnamed one).
 */
public class TableConstraint extends AbstractPlaceholder
{
	private final ConstraintType type;
	private final String name;

	/**
	 * Both fields are fixed once the constraint is built.
	 */
	public TableConstraint(ConstraintType type, String name)
	{
		this.type = type;
		this.name = name;
	}
}

/*
 * Table constraint of kind CHECK that holds one condition expression and passes null for the
 * superclass's second argument.
 */
package TeldeVo;

public class CheckConstraint extends TableConstraint
{
    private Expression condition;

    public CheckConstraint(Expression condition)
    {
        super(ConstraintType.CHECK, null);
        this.condition = condition;
    }

    public Expression getCondition()
    {
        return condition;
    }
}

package TeldeVo;

/**
 * A condition on a column whose other side is not a plain value, such as a range.
 */
public abstract class ClauseTypeC extends ExprNode
{
	public abstract Expression e();

	public abstract Expression f();
}

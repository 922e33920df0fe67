package TeldeVo;

/**
 * A predicate: an expression that is true, false or unknown, as WHERE, HAVING, ON and CASE WHEN
 * take it.
 */
public abstract class ExprNode extends Expression
{
}

/*
 * Tests whether two expressions match and combines such a pair into one.
 */
package TeldeVo;

public interface ValueOperator
{
    boolean matches(Expression firstIn, Expression secondIn);

    Expression apply(Expression first, Expression second);
}

package TeldeVo;

/**
 * The state of one pass of a pushdown filter over a query.
 */
public class RewriteState
{
}

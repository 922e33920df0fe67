package TeldeVo;

/**
 * A rewrite of a query for its source that a pushdown filter works out on its own, instead of the
 * default one.
 */
public class RewritePlan
{
}

package TeldeVo;

/**
 * How much of a query a pushdown filter hands to the source: all it accepts, or only the
 * conditions (Partial), leaving ORDER BY, LIMIT and OFFSET to the engine.
 */
public enum RewriteMode
{
	Full,
	Partial
}

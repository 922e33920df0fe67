package TeldeVo;

/**
 * The root of a parsed statement (placeholder until the parser lands).
 */
public abstract class QueryNode
{
}

package TeldeVo;

/**
 * A part of a statement that the source is not asked for, so the engine applies it: a condition
 * (null for LIMIT and OFFSET) and the clause it stands for.
 */
public class QueryPart
{
	/**
	 * Both fields are public and may be replaced after construction.
	 */
	public Expression element;
	public PartKind kind;

	public QueryPart(Expression element, PartKind kind)
	{
		this.element = element;
		this.kind = kind;
	}
}

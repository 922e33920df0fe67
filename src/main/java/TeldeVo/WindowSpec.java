package TeldeVo;

/**
 * The window of a window function call: OVER (PARTITION BY ... ORDER BY ...).
 */
public class WindowSpec
{
	private final NodeList2<Expression> partitionBy;
	private final NodeList2<OrderItem> orderBy;
	private final String frame;

	public WindowSpec(NodeList2<Expression> partitionBy, NodeList2<OrderItem> orderBy, String frame)
	{
		// Null lists become empty, so toString and callers need no null checks.
		this.partitionBy = partitionBy != null ? partitionBy : new NodeList2<Expression>();
		this.orderBy = orderBy != null ? orderBy : new NodeList2<OrderItem>();
		this.frame = frame;
	}

	public NodeList2<Expression> getPartitionBy()
	{
		return partitionBy;
	}

	public NodeList2<OrderItem> getOrderBy()
	{
		return orderBy;
	}

	/**
	 * The frame clause as written, or null.
	 */
	public String getFrame()
	{
		return frame;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("OVER (");
		if (partitionBy.size() > 0)
			sb.append("PARTITION BY ").append(SqlParser.join(partitionBy));
		if (orderBy.size() > 0)
			sb.append(partitionBy.size() > 0 ? " " : "").append("ORDER BY ").append(SqlParser.join(orderBy));
		if (frame != null)
			sb.append(' ').append(frame);
		return sb.append(')').toString();
	}
}

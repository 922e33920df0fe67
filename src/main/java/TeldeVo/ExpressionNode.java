package TeldeVo;

/**
 * Node kinds used as type tags; only SpanNode has fields (a span, and the status and body of a
 * failed call).
 */
public abstract class ExpressionNode
{

	public static class NullNode extends ExpressionNode
	{
	}

	public static class ValueNode extends ExpressionNode
	{
	}

	public static class SecondaryNode extends GroupNode
	{
	}

	public static class PrimaryNode extends GroupNode
	{
	}

	public static class GroupNode extends ExpressionNode
	{
	}

	public static class SpanNode extends ExpressionNode
	{

		public int start;
		public int end;
		public TokenInfo extra;
		public int status;
		public String statusText;
		public String body;

		/**
		 * -1 marks a span with no start or end set yet.
		 */
		public SpanNode()
		{
			start = -1;
			end = -1;
			extra = null;
		}
	}
}

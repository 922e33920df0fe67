package TeldeVo;

/**
 * Gathers the joins that follow a FROM entry.
 */
final class JoinCollector
{
	private JoinCollector()
	{
	}

	/**
	 * Adds the join of the entry and the joins chained after it, in order.
	 */
	static void collect(NodeList2<JoinEntry> joins, FromClause from)
	{
		for (JoinEntry j = from != null ? from.getJoin() : null; j != null; j = j.getTable().getJoin())
			joins.add(j);
	}
}

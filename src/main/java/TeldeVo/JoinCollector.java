package TeldeVo;

/**
 * Gathers the joins below a FROM entry, in the order they are written.
 */
final class JoinCollector
{
	private JoinCollector()
	{
	}

	/**
	 * Adds the joins inside a parenthesized entry, then the join that follows the entry, and so
	 * on along the joined tables.
	 */
	static void collect(NodeList2<JoinEntry> joins, FromClause from)
	{
		if (from == null)
			return;
		// Joins inside the parentheses come first, then the join after the entry. The chain ends
		// at a null table.
		if (from.isNested())
			collect(joins, from.getNested());
		if (from.getJoin() != null)
		{
			joins.add(from.getJoin());
			collect(joins, from.getJoin().getTable());
		}
	}
}

package TeldeVo;

import java.util.List;

/**
 * Turns each RIGHT JOIN into a LEFT JOIN with the sides swapped: a RIGHT JOIN b ON c becomes
 * b LEFT JOIN a ON c, the joins before it going in parentheses on the left side. A SELECT with
 * * or t.* is left alone, as the swap would change the order of the columns they stand for.
 */
class RightJoinRewriter extends ExpressionVisitor2
{
	public RightJoinRewriter(ExpressionVisitor2 parent, List<Exception> errors)
	{
		super(parent, errors);
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		SelectNode select = selectOf(node, provider, scope);
		if (select == null)
			return;
		if (select.o())
			return;
		NodeList2<FromClause> from = select.getFromClauses();
		// Each FROM entry is replaced in place. An entry without a RIGHT JOIN comes back as the
		// same object.
		for (int i = 0; i < from.size(); i++)
			from.set(i, swap(from.get(i)));
	}

	// The entry and its joins with the RIGHT JOINs swapped; the entry itself when there are none.
	private static FromClause swap(FromClause first)
	{
		if (!hasRightJoin(first))
			return first;
		FromClause result = single(first);
		// Follows the original chain, because the copies made by single carry no join.
		for (JoinEntry j = first.getJoin(); j != null; j = j.getTable().getJoin())
		{
			FromClause table = single(j.getTable());
			if (j.getType() == JoinType.RIGHT)
			{
				// What is built so far goes in parentheses only when it already joins; a single
				// table stays bare. For example, a JOIN b RIGHT JOIN c ON x gives c LEFT JOIN (a
				// JOIN b) ON x.
				FromClause left = result.hasJoin() ? FromClause.forJoin(result).build() : result;
				// The condition, USING list and hints stay with the join as they were.
				result = join(table, left, JoinType.LEFT, j.getCondition(), j.getUsing(), j.getHints());
			}
			else
				result = join(result, table, j.getType(), j.getCondition(), j.getUsing(), j.getHints());
		}
		return result;
	}

	// A copy of one table of a join, without the join that follows it.
	private static FromClause single(FromClause f)
	{
		// A nested entry is swapped too, and its copy drops the join that follows it.
		return FromClause.builder(f).nested(f.isNested() ? swap(f.getNested()) : null).join(null).build();
	}

	private static boolean hasRightJoin(FromClause f)
	{
		// Looks inside nested entries as well, so a RIGHT JOIN in parentheses also causes the
		// whole entry to be rebuilt.
		for (; f != null; f = f.getJoin() != null ? f.getJoin().getTable() : null)
			if ((f.isNested() && hasRightJoin(f.getNested())) || (f.getJoin() != null && f.getJoin().getType() == JoinType.RIGHT))
				return true;
		return false;
	}
}

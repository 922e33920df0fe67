package TeldeVo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives each derived table without an alias one, from the AliasNamer it is chained to, so its
 * columns can be qualified.
 */
class AliasRewriter extends ExpressionVisitor2
{
	public AliasRewriter(AliasNamer namer, List<Exception> errors)
	{
		super(namer, errors);
	}

	@Override
	public void visit(QueryNode node, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		SelectNode select = selectOf(node, provider, scope);
		if (select == null)
			return;
		// Every name the FROM already shows is taken first, so a made-up name cannot clash with
		// one.
		Set<String> taken = new HashSet<String>();
		for (FromClause f : QueryAnalyzer.analyze(select, new JoinFlatteningRewriter(false)))
			if (f.getDisplayName() != null)
				taken.add(f.getDisplayName().toLowerCase());
		NodeList2<FromClause> from = select.getFromClauses();
		for (int i = 0; i < from.size(); i++)
			from.set(i, name(from.get(i), taken));
	}

	// The entry and its joins with the derived tables named; unchanged parts stay the same objects.
	private FromClause name(FromClause f, Set<String> taken)
	{
		FromClause nested = f.isNested() ? name(f.getNested(), taken) : null;
		JoinEntry join = f.getJoin();
		JoinEntry named = join;
		if (join != null)
		{
			FromClause table = name(join.getTable(), taken);
			if (table != join.getTable())
				named = new JoinEntry(join.getType(), table, join.getCondition(), join.getUsing(), join.getHints());
		}
		// Only a derived table without an alias gets a name; tables and aliased entries keep
		// theirs.
		boolean anonymous = f.isDerived() && f.getAlias() == null;
		if (!anonymous && nested == f.getNested() && named == join)
			return f;
		FromClause.Builder b = FromClause.builder(f).nested(nested).join(named);
		if (anonymous)
			b.withAlias(((AliasNamer)parent).nextName(taken));
		return b.build();
	}
}

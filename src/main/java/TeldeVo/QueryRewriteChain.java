package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The query rewrite rules, in the order they run over a statement before it is planned: the
 * function rewrites of SystemFunctionRewriter, then the JoinVisitor rules (naming derived tables,
 * spreading *, shaping the joins, rewriting conditions, replacing aliases, naming columns,
 * dropping needless DISTINCT), then the worker that folds aggregates of constants. Each rule
 * changes the statement in place. The rules collect the errors they meet as warnings, which are
 * not raised: what a rule cannot rewrite it leaves as it is, and the engine runs the statement as
 * the rules left it.
 */
public class QueryRewriteChain implements StatementCallback
{
	@Override
	public void apply(QueryNode statement, DataSourceProvider provider, RewriteScope scope) throws Exception
	{
		// Shared by every rule; nothing reads it after the rules run, so the warnings go no
		// further than this call.
		List<Exception> errors = new ArrayList<Exception>();
		// Runs before any JoinVisitor rule, so those rules see the functions already rewritten.
		new SystemFunctionRewriter(provider.getName()).rewrite(new QueryNodeHolder(statement));
		// Order matters: each rule sees the statement as the rules before it left it.
		for (JoinVisitor rule : rules(provider, errors))
			rule.visit(statement);
		// Aggregate folding runs last, after every join and condition rule.
		new AggregateRewritingVisitor(null, errors).rewrite(statement, provider, scope);
	}

	/**
	 * The JoinVisitor rules, in the order they run.
	 */
	static List<JoinVisitor> rules(DataSourceProvider provider, List<Exception> errors)
	{
		// New rule instances on every call, so no rule's fields carry over from one statement to
		// the next.
		List<JoinVisitor> rules = new ArrayList<JoinVisitor>();
		rules.add(new AliasVisitor(provider, errors));
		rules.add(new ResolveTableAliasVisitor(provider, errors));
		rules.add(new ExpandAsteriskVisitor(provider, errors));
		rules.add(new NestedJoinVisitor(provider, errors));
		rules.add(new RightJoinVisitor(provider, errors));
		// Of the implicit join kinds, only ImplicitInnerJoin is given a rule here.
		rules.add(new ImplicitJoinVisitor(QueryRewriteKind.ImplicitInnerJoin, provider, errors));
		rules.add(new JoinCriteriaVisitor(provider, errors));
		rules.add(new SemiAntiJoinExistsRule(provider, errors));
		rules.add(new CaseReplaceVisitor(provider, errors));
		rules.add(new OrToInRewriter(provider, errors));
		rules.add(new DistinctFromChecker(provider, errors));
		rules.add(new CriteriaRule(provider, errors));
		rules.add(new MinimizeIsnullRule(provider, errors));
		rules.add(new AliasReplacementVisitor(provider, errors));
		// One class run three times, once per clause: GROUP BY, then ORDER BY, then HAVING.
		rules.add(new AliasReplacementVisitor2(provider, errors, QueryRewriteKind.ReplaceByAliasInGroupBy));
		rules.add(new AliasReplacementVisitor2(provider, errors, QueryRewriteKind.ReplaceByAliasInOrderBy));
		rules.add(new AliasReplacementVisitor2(provider, errors, QueryRewriteKind.ReplaceByAliasInHaving));
		rules.add(new FormulaAliasJoinVisitor(provider, errors));
		rules.add(new EmptyGroupByRule(provider, errors));
		rules.add(new DistinctColumnRemover(provider, errors));
		return rules;
	}
}

package TeldeVo;

/**
 * The kinds of query rewrite rules: each JoinVisitor rule is made with the kind of rewrite it
 * applies.
 */
public enum QueryRewriteKind
{
	/** Gives sources without a name one. */
	AnonymousAlias,
	/** Points qualified column references at the FROM sources they name. */
	ResolveTableAlias,
	/** Flattens parenthesized joins. */
	NestedJoin,
	/** Turns a RIGHT JOIN into a LEFT JOIN with the sides swapped. */
	RightJoin,
	/** Turns the FROM list into explicit joins of each kind. */
	ImplicitCommaJoin,
	ImplicitCrossJoin,
	/**
	 * The only implicit kind that QueryRewriteChain makes a rule with.
	 */
	ImplicitInnerJoin,
	ImplicitNaturalJoin,
	/** Adds to a join the conditions that follow from its join condition and WHERE. */
	PropagateJoinCriteria,
	/** Turns EXISTS and NOT EXISTS into IN and NOT IN of an uncorrelated subquery. */
	SemiAntiJoinEXISTS,
	/** Spreads * and t.* into the columns of the tables. */
	ExpandAsterisk,
	/** Replaces references to select list aliases in the select list, GROUP BY, ORDER BY, HAVING. */
	ReplaceAliasInProjection,
	/**
	 * Each of these three kinds gives its own AliasReplacementVisitor2 run in QueryRewriteChain,
	 * in this order: GROUP BY, ORDER BY, HAVING.
	 */
	ReplaceByAliasInGroupBy,
	ReplaceByAliasInOrderBy,
	ReplaceByAliasInHaving,
	/** Names select items that are formulas. */
	FormulaAlias,
	/** Removes a GROUP BY of the empty grouping set. */
	EmptyGroupBy,
	/** Turns NOT (x IN ...) into x NOT IN ... and back. */
	ReplaceCaseWithNotIn,
	/** Turns x = a OR x = b ... into x IN (a, b, ...). */
	ReplaceOrLogicalOperatorWithInClause,
	/** Turns IS [NOT] DISTINCT FROM into comparisons and IS NULL tests. */
	DistinctFrom,
	/** Folds conditions whose value is known. */
	Criteria,
	/** Drops IS NULL tests of key columns, which are never null. */
	MinimizeIsnullKeyColumn,
	/** Drops DISTINCT when the rows are unique anyway. */
	RemoveDistinctIfColumnUnique,
	/** Moves NEGATE out of MIN and MAX and rebuilds nodes with parameters. */
	OperationExpression,
	/** Checks that subqueries used as values give one column. */
	WrapSubExpr,
	/** The kind of ExpressionValidator, which checks what WrapSubExpr does. */
	StrExprOrderBy,
	/** Clears the parameter values held in a statement. */
	RemoveCatalogColumnQualifier
}

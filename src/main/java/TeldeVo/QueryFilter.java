package TeldeVo;

/**
 * Callback that converts or validates a query in some fashion.
 */
public interface QueryFilter {
	/**
	 * Filters a from clause and returns what was filtered.
	 * @param from the from clause to compare
	 * @param node the original select statement
	 * @return expression
	 */
	FromClause apply(FromClause from, TableSourceKind node);

	/**
	 * Determines if this matches the filter.
	 * @param from the from clause to compare
	 * @param node the AST
	 * @return true if this filter would modify the statement passed in
	 */
	boolean matches(FromClause from, TableSourceKind node);

	/**
	 * Determines if this filter is able to convert the statement provided.
	 * @param from the from clause to compare
	 * @param node the AST
	 * @return true if this filter is capable of handling the filter rule
	 */
	boolean accepts(FromClause from, TableSourceKind node);
}

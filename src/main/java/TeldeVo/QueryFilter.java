package TeldeVo;

/**
 * Decides how the sources of a FROM clause are listed (QueryAnalyzer.analyze): a source it
 * accepts is listed whole; one it matches is looked into if it is a parenthesized join, or
 * listed as apply rebuilds it; one it does not match is listed whole.
 */
public interface QueryFilter
{
	FromClause apply(FromClause source, TableSourceKind kind);

	boolean matches(FromClause source, TableSourceKind kind);

	boolean accepts(FromClause source, TableSourceKind kind);
}

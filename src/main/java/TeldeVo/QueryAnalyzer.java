package TeldeVo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * What the rewrite rules ask about the parts of a statement: the sources of its FROM, repeated
 * select items, and the kinds of functions and items.
 */
final class QueryAnalyzer
{
	private static final Set<String> AGGREGATES = new HashSet<String>(Arrays.asList(
		"COUNT", "COUNT_BIG", "SUM", "MIN", "MAX", "AVG", "STDEVP", "VARP"));
	/**
	 * SUM and COUNT are left out because over a constant they depend on the row count.
	 */
	private static final Set<String> VALUE_PRESERVING = new HashSet<String>(Arrays.asList("MIN", "MAX", "AVG"));
	private static final Set<String> NON_CONSTANT = new HashSet<String>(Arrays.asList(
		"RAND", "NOW", "CURRENT_TIMESTAMP", "CURRENT_DATE", "CURRENT_TIME", "CURDATE", "CURTIME", "SYSDATETIME", "GETDATE", "_ROW_NUMBER_"));

	private QueryAnalyzer()
	{
	}

	/**
	 * The sources of a SELECT's FROM clause, in order: the tables, derived tables and
	 * parenthesized joins of each entry and its joins, as the filter lists them.
	 */
	public static NodeList2<FromClause> analyze(QueryNode select, QueryFilter filter)
	{
		NodeList2<FromClause> sources = new NodeList2<FromClause>();
		if (select instanceof SelectNode)
			for (FromClause f : ((SelectNode)select).getFromClauses())
				collect(f, TableSourceKind.SimpleTable, filter, sources);
		return sources;
	}

	// Lists an entry and, unless the filter keeps it whole, the tables joined to it.
	private static void collect(FromClause f, TableSourceKind plain, QueryFilter filter, NodeList2<FromClause> sources)
	{
		// A parenthesized join is checked before a derived table. The first entry counts as a
		// SimpleTable and each joined table as a JoinPart.
		TableSourceKind kind = f.isNested() ? TableSourceKind.NestedJoin : f.isDerived() ? TableSourceKind.NestedQuery : plain;
		// The entry is kept whole when the filter accepts it or does not concern that kind. Only
		// otherwise is it opened up or replaced, and its joins followed.
		if (filter.accepts(f, kind) || !filter.matches(f, kind))
		{
			sources.add(f);
			return;
		}
		if (kind == TableSourceKind.NestedJoin)
			collect(f.getNested(), TableSourceKind.SimpleTable, filter, sources);
		else
			sources.add(filter.apply(f, kind));
		if (f.getJoin() != null)
			collect(f.getJoin().getTable(), TableSourceKind.JoinPart, filter, sources);
	}

	/**
	 * Adds to dups the items the filter tells are repeats of earlier ones.
	 */
	public static <T> void a(NodeList2<T> items, NodeList2<T> dups, DuplicateFilter<T> filter)
	{
		for (T item : items)
			if (filter.check(item) == 0)
				dups.add(item);
	}

	/**
	 * True for the aggregate functions, whose one value stands for all the rows.
	 */
	public static boolean isPromptFunction(String name)
	{
		// Matching ignores case, and a null name is never an aggregate.
		return name != null && AGGREGATES.contains(name.toUpperCase());
	}

	/**
	 * True for the aggregates whose value over a constant is that constant.
	 */
	public static boolean isValuePreserving(String name)
	{
		return name != null && VALUE_PRESERVING.contains(name.toUpperCase());
	}

	/**
	 * True for the functions whose value changes from call to call.
	 */
	public static boolean isNonConstantFunction(String name)
	{
		return name != null && NON_CONSTANT.contains(name.toUpperCase());
	}

	/**
	 * True for an entry that names a table, whose schema and catalog are looked up: not a derived
	 * table, parenthesized join or table function.
	 */
	public static boolean isUnresolved(FromClause from)
	{
		return from.s();
	}

	public static boolean isColumnRef(SelectItem item)
	{
		return item instanceof ColumnRef;
	}
}

package TeldeVo;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * What the column references of an expression read: the columns of the rows a query works on and
 * the current row (and, in an aggregate query, the rows of the current group), then the scope of
 * the enclosing query for correlated subqueries. In HAVING and ORDER BY a name may also stand for
 * a select list alias. A reference is looked up once per scope; a reference that reaches the
 * scope of an enclosing query marks the subqueries in between as correlated.
 */
public class RowScope
{
	final List<BoundColumn> columns;
	final RowScope parent;
	final SubqueryRun run;
	Object[] row;
	List<Object[]> group;
	boolean grouped;
	/**
	 * outputLabels and aliasesFirst must be set before the first read, since a cached resolution
	 * does not see later changes.
	 */
	List<String> outputLabels;
	Object[] outputValues;
	boolean aliasesFirst;
	/**
	 * Keyed by the reference object itself, not its name. Two equal references are each resolved
	 * on their own, and a resolution lasts as long as the scope.
	 */
	private final IdentityHashMap<ColumnRef, Resolved> resolved = new IdentityHashMap<ColumnRef, Resolved>();

	public RowScope(List<BoundColumn> columns, RowScope parent, SubqueryRun run)
	{
		this.columns = columns;
		this.parent = parent;
		this.run = run;
	}

	/**
	 * One run of a subquery; correlated when it read a column of an enclosing query.
	 */
	public static class SubqueryRun
	{
		final SubqueryRun parent;
		boolean correlated;

		public SubqueryRun(SubqueryRun parent)
		{
			this.parent = parent;
		}
	}

	/**
	 * Where a reference reads its value: a column of a scope, or a select list value of this one.
	 */
	static final class Resolved
	{
		final RowScope scope;
		final int index;
		final int output;
		final boolean qualified;

		Resolved(RowScope scope, int index, int output, boolean qualified)
		{
			this.scope = scope;
			this.index = index;
			this.output = output;
			this.qualified = qualified;
		}
	}

	/**
	 * The value a column reference reads now.
	 */
	public Object read(ColumnRef ref) throws ReportException
	{
		Resolved r = resolve(ref);
		if (r.output >= 0)
			return outputValues == null ? null : outputValues[r.output];
		return r.scope.valueAt(r.index, r.qualified);
	}

	/**
	 * The column a reference names, or null when it names a select list value.
	 */
	public BoundColumn columnOf(ColumnRef ref) throws ReportException
	{
		Resolved r = resolve(ref);
		return r.output >= 0 ? null : r.scope.columns.get(r.index);
	}

	Object valueAt(int index, boolean qualified)
	{
		// With no current row, the value is null.
		if (row == null)
			return null;
		Object v = row[index];
		BoundColumn c = columns.get(index);
		// An unqualified reference to a null value falls back to the column at coalesceWith. A
		// qualified one reads only its own column.
		if (v == null && !qualified && c.coalesceWith >= 0)
			v = row[c.coalesceWith];
		return v;
	}

	Resolved resolve(ColumnRef ref) throws ReportException
	{
		Resolved r = resolved.get(ref);
		if (r == null)
		{
			r = find(ref);
			resolved.put(ref, r);
		}
		return r;
	}

	private Resolved find(ColumnRef ref) throws ReportException
	{
		boolean qualified = ref.getTable() != null;
		// With aliasesFirst, an unqualified name matches a select list label before any column.
		if (!qualified && aliasesFirst)
		{
			int k = outputIndex(ref.getName());
			if (k >= 0)
				return new Resolved(this, -1, k, false);
		}
		for (RowScope s = this; s != null; s = s.parent)
		{
			int index = s.lookup(ref);
			// The first scope with a match wins, so a column here hides one of the same name in an
			// enclosing scope.
			if (index >= 0)
			{
				// Marks each subquery run from this one up to, but not including, the run of the
				// scope where the column was found. A column of this scope marks none.
				for (SubqueryRun x = run; x != null && x != s.run; x = x.parent)
					x.correlated = true;
				return new Resolved(s, index, -1, qualified);
			}
			// Otherwise a label of this scope is tried only after its own columns, and before any
			// enclosing scope.
			if (s == this && !qualified && !aliasesFirst)
			{
				int k = outputIndex(ref.getName());
				if (k >= 0)
					return new Resolved(this, -1, k, false);
			}
		}
		throw ErrorFactory.create(ServiceType.SQL, "No column found with column name matching: {0}.", ref.toString());
	}

	private int outputIndex(String name)
	{
		if (outputLabels == null)
			return -1;
		for (int k = 0; k < outputLabels.size(); k++)
			if (name.equalsIgnoreCase(outputLabels.get(k)))
				return k;
		return -1;
	}

	/**
	 * The index of the column a reference names in this scope alone, or -1.
	 */
	int lookup(ColumnRef ref) throws ReportException
	{
		int found = -1;
		for (int i = 0; i < columns.size(); i++)
		{
			BoundColumn c = columns.get(i);
			if (!c.name.equalsIgnoreCase(ref.getName()))
				continue;
			// A qualified name must match the column's table; an unqualified one skips hidden
			// columns.
			if (ref.getTable() != null ? !c.matches(ref.getTable()) : c.hidden)
				continue;
			// Two matches in the same scope, such as id in both tables of a join, make the
			// reference ambiguous.
			if (found >= 0)
				throw ErrorFactory.create(ServiceType.SQL, "Column '{0}' is ambiguous.", ref.toString());
			found = i;
		}
		return found;
	}
}

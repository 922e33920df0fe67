package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of another result that the filter holds for, sorted by ORDER BY items as QueryEngine
 * sorts, read from it when execute runs. The columns are those of the context, else of the other
 * result.
 */
public class SortedResult extends LimitedResult
{
	private final QueryNode query;
	private final FieldSource source;
	private NodeList2<OrderItem> sortSpec = new NodeList2<OrderItem>();
	private ExprNode filter;
	private ResultContext context;
	private boolean keepOriginalLabels;

	public SortedResult(QueryContext session, QueryNode query, FieldSource source)
	{
		super(session, -2);
		this.query = query;
		this.source = source;
	}

	public void setSortSpec(NodeList2<OrderItem> sortSpec)
	{
		// null becomes an empty list, so execute never reads a null spec.
		this.sortSpec = sortSpec != null ? sortSpec : new NodeList2<OrderItem>();
	}

	public void setFilter(ExprNode filter)
	{
		this.filter = filter;
	}

	public void setContext(ResultContext context)
	{
		this.context = context;
	}

	public void setKeepOriginalLabels(boolean keepOriginalLabels)
	{
		this.keepOriginalLabels = keepOriginalLabels;
	}

	/** Reads, filters and sorts the other result's rows. */
	public void execute() throws Exception
	{
		ColumnDefinition2[] from = source.getColumns();
		List<BoundColumn> bound = new ArrayList<BoundColumn>();
		for (ColumnDefinition2 c : from)
			bound.add(new BoundColumn(query != null ? query.getSourceName() : null, null, null, c.getName(), c.type, null, c));
		RowScope scope = new RowScope(bound, null, null);
		ExpressionEvaluator evaluator = new ExpressionEvaluator(new QueryEngine(session), session);
		List<QueryEngine.Entry> entries = new ArrayList<QueryEngine.Entry>();
		while (source.next())
		{
			// A new array for each row, since each entry keeps it; reusing one array would leave
			// every entry holding the last row.
			Object[] values = new Object[from.length];
			for (int i = 0; i < values.length; i++)
				values[i] = source.getObject(i);
			scope.row = values;
			// Only TRUE keeps a row; false or null drops it.
			if (filter != null && !Boolean.TRUE.equals(evaluator.test(filter, scope)))
				continue;
			// Sort keys are computed once per row, before sorting.
			Object[] keys = new Object[sortSpec.size()];
			for (int k = 0; k < keys.length; k++)
				keys[k] = evaluator.evaluate(sortSpec.get(k).getExpression(), scope);
			entries.add(new QueryEngine.Entry(values, keys));
		}
		QueryEngine.sort(entries, sortSpec);
		// A context given by setContext is used as is, and keepOriginalLabels applies only to one
		// built here. Once built, it is reused by later runs.
		if (context == null)
		{
			context = new ResultContext(from);
			context.setKeepOriginalLabels(keepOriginalLabels);
		}
		columns = context.getColumns();
		// Cleared so a second run replaces the rows instead of adding to them.
		rows.clear();
		for (QueryEngine.Entry e : entries)
			rows.add(e.values);
	}
}

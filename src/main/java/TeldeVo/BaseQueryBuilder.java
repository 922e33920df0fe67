package TeldeVo;

import java.util.ArrayList;

/**
 * Turns a statement of one table into a request of its source. parse() hands each condition of the
 * WHERE that compares a column with a value (or an IN list of values) to matchFilter, and each
 * value an INSERT or UPDATE gives a column to addColumn; then build() makes the request. The
 * conditions the source does not take, and LIMIT and OFFSET where it cannot page, are the
 * residual parts that the engine applies.
 */
public abstract class BaseQueryBuilder
{
	protected QueryNode statement;
	protected StatementType operationType;
	protected ArrayList<QueryPart> parts = new ArrayList<QueryPart>();
	protected int pageSize;
	protected PromptMetadata columns;
	private String requestUrl;

	public void setStatement(QueryNode statement)
	{
		this.statement = statement;
	}

	public void setOperationType(StatementType operationType)
	{
		this.operationType = operationType;
	}

	public void setPromptMetadata(PromptMetadata columns)
	{
		this.columns = columns;
	}

	/** Conditions always go to matchFilter; the setting is accepted as callers state it. */
	public void setPushdown(boolean pushdown)
	{
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	/** What the engine applies itself. */
	public ArrayList<QueryPart> getResiduals()
	{
		return parts;
	}

	/** Takes a condition (a column, an operator and the value) into the request; false leaves it to the engine. */
	public abstract boolean matchFilter(ComparisonOperator op, ResolvedValue left, ResolvedValue right, boolean tokensOnly)
		throws ReportException;

	/** Takes the value an INSERT or UPDATE gives a column into the request. */
	public abstract void addColumn(ResolvedValue value) throws ReportException;

	/** The URL of the request, once the statement is read. */
	public abstract String build() throws ReportException;

	/** Reads the statement and builds the request; gives its URL. */
	public String parse() throws ReportException
	{
		ArrayList<Expression> conditions = new ArrayList<Expression>();
		// Only a chain of top-level ANDs is split. In a = 1 AND (b = 2 OR c = 3) there are two
		// conditions; the OR stays whole, and because filter takes only comparisons it becomes a
		// residual.
		conjuncts(statement.getWhere(), conditions);
		for (Expression condition : conditions)
		{
			if (!filter(condition))
				parts.add(new QueryPart(condition, PartKind.Where));
		}
		if (statement instanceof InsertStatement)
		{
			InsertStatement insert = (InsertStatement)statement;
			// Exactly one row is allowed, with one value per named column; INSERT (a, b) VALUES
			// (1) throws.
			if (insert.getRows().size() != 1 || insert.getColumns().size() != insert.getRows().get(0).size())
				throw ErrorBuilder.queryError("An INSERT to the [{0}] table gives one row of values, one for each column it names.",
					insert.getTarget().getName());
			// Columns and values pair by position.
			for (int i = 0; i < insert.getColumns().size(); i++)
				addColumn(insert.getColumns().get(i), insert.getRows().get(0).get(i));
		}
		else if (statement instanceof UpdateStatement)
		{
			UpdateStatement update = (UpdateStatement)statement;
			// Columns and values pair by position, as for INSERT.
			for (int i = 0; i < update.getColumns().size(); i++)
				addColumn(update.getColumns().get(i), update.getValues().get(i));
		}
		// build runs after every condition and column value has been offered, so it sees the whole
		// request. The URL is kept for getRequestUrl.
		requestUrl = build();
		return requestUrl;
	}

	/**
	 * Null until parse has run.
	 */
	public String getRequestUrl()
	{
		return requestUrl;
	}

	private void addColumn(String name, Expression value) throws ReportException
	{
		ResolvedValue column = new ResolvedValue();
		column.setColumn(columns.findColumn(name));
		// Only a literal or a parameter can be a column value; an expression such as a + 1 throws.
		if (value instanceof ValueNode)
			PropertyParser.resolveValue((ValueNode)value, column);
		else
			throw ErrorBuilder.queryError("The value of the column [{0}] must be a literal or a parameter.", name);
		addColumn(column);
	}

	// Whether the source takes a condition: a column compared with a value, or IN a list of values.
	private boolean filter(Expression condition) throws ReportException
	{
		if (!(condition instanceof ComparisonNode))
			return false;
		ComparisonNode comparison = (ComparisonNode)condition;
		ResolvedValue left = new ResolvedValue();
		ResolvedValue right = new ResolvedValue();
		// A false from resolveCondition leaves the condition to the engine.
		if (!PropertyParser.resolveCondition(comparison, left, right, columns, comparison.getOperator(), null))
			return false;
		// Every item of an IN list must be a literal or a parameter. A single other item leaves
		// the whole condition to the engine; otherwise the items' texts are gathered into
		// right.values.
		if (comparison.getRight() instanceof IdPromptValues)
		{
			for (Expression value : ((IdPromptValues)comparison.getRight()).getValues())
			{
				if (!(value instanceof ValueNode))
					return false;
				right.values.add(((ValueNode)value).getValue().getText((String)null));
			}
		}
		else if (!(comparison.getLeft() instanceof ColumnRef) && comparison.getOperator() != ComparisonOperator.EQUAL)
		{
			return false;
		}
		// tokensOnly is always false from here.
		return matchFilter(comparison.getOperator(), left, right, false);
	}

	private static void conjuncts(Expression condition, ArrayList<Expression> conditions)
	{
		// Descends only through And nodes. A null WHERE adds nothing, so a statement without one
		// yields no conditions.
		if (condition instanceof AndNode && ((AndNode)condition).getOperator() == LogicalOperator.And)
		{
			conjuncts(((AndNode)condition).getLeft(), conditions);
			conjuncts(((AndNode)condition).getRight(), conditions);
		}
		else if (condition != null)
		{
			conditions.add(condition);
		}
	}
}

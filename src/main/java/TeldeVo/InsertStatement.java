package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * INSERT INTO table [(columns)] VALUES (...), ... or INSERT INTO table [(columns)] query.
 */
public class InsertStatement extends QueryNode
{
	private final FromClause table;
	private final NodeList2<String> columns;
	private final List<NodeList2<Expression>> rows;
	private final QueryBlock query;

	/**
	 * Null columns or rows become empty lists, so the getters never return null. A null query
	 * means the VALUES form.
	 */
	public InsertStatement(QueryVisitor visitor, FromClause table, NodeList2<String> columns, List<NodeList2<Expression>> rows, QueryBlock query)
	{
		super(visitor);
		this.table = table;
		this.columns = columns != null ? columns : new NodeList2<String>();
		this.rows = rows != null ? rows : new ArrayList<NodeList2<Expression>>();
		this.query = query;
	}

	@Override
	public FromClause getTarget()
	{
		return table;
	}

	public NodeList2<String> getColumns()
	{
		return columns;
	}

	/**
	 * The VALUES rows; empty when the values come from a query.
	 */
	public List<NodeList2<Expression>> getRows()
	{
		return rows;
	}

	/**
	 * The query the values come from, or null.
	 */
	public QueryBlock getQuery()
	{
		return query;
	}

	@Override
	public String toString()
	{
		// The column list is written only when columns were given.
		StringBuilder sb = new StringBuilder("INSERT INTO ").append(table.toQualifier());
		if (columns.size() > 0)
		{
			sb.append(" (");
			for (int i = 0; i < columns.size(); i++)
				sb.append(i > 0 ? ", " : "").append(SqlParser.quote(columns.get(i)));
			sb.append(')');
		}
		// With a query, the VALUES rows are not written even when there are some.
		if (query != null)
			return sb.append(' ').append(query).toString();
		sb.append(" VALUES ");
		for (int i = 0; i < rows.size(); i++)
			sb.append(i > 0 ? ", " : "").append('(').append(SqlParser.join(rows.get(i))).append(')');
		return sb.toString();
	}
}

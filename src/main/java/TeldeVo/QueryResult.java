package TeldeVo;

import java.util.List;

/**
 * The rows a provider operation committed for one request.
 */
public class QueryResult
{
	private final List<ColumnDefinition> rows;

	public QueryResult(List<ColumnDefinition> rows)
	{
		// Keeps the list it is given, so later changes to that list show here.
		this.rows = rows;
	}

	public List<ColumnDefinition> getRows()
	{
		return rows;
	}
}

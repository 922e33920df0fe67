package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Reads the prompt values of a report from the conditions of a query (`Name_Prompt = 'value'`,
 * joined by AND) as the parameters of the report's URL, and maps the report's columns to the XML
 * paths of their values.
 */
public class PromptCollector
{
	private final PromptMetadata metadata;
	private final ArrayList<String> parameters = new ArrayList<String>();
	private final HashMap<String, String> promptValues = new HashMap<String, String>();

	public PromptCollector(PromptMetadata metadata)
	{
		this.metadata = metadata;
	}

	/** Takes each prompt column compared (=) with a value in the condition. */
	public void collectPrompts(Expression condition) throws ReportException
	{
		// Only AND is followed; under OR, or any other node, nothing is collected.
		if (condition instanceof AndNode && ((AndNode)condition).getOperator() == LogicalOperator.And)
		{
			collectPrompts(((AndNode)condition).getLeft());
			collectPrompts(((AndNode)condition).getRight());
		}
		else if (condition instanceof ComparisonNode && ((ComparisonNode)condition).getOperator() == ComparisonOperator.EQUAL)
		{
			ResolvedValue column = new ResolvedValue();
			ResolvedValue value = new ResolvedValue();
			// A condition that is not a known column compared with a literal is skipped, not an
			// error.
			if (!PropertyParser.resolveCondition((ComparisonNode)condition, column, value, metadata, ComparisonOperator.EQUAL, null))
				return;
			String prompt = column.column.getAttribute("other:PromptName");
			// Columns without a prompt name are skipped, and so are comparisons that carry no
			// literal.
			if (StringUtils.isEmpty(prompt) || value.value == null)
				return;
			// Both name and value are URL-encoded. A repeated prompt adds a second parameter,
			// while promptValues keeps only the last value.
			parameters.add(StringUtils.urlEncode(prompt) + "=" + StringUtils.urlEncode(value.value));
			promptValues.put(column.column.getName(), value.value);
		}
	}

	/** The parameters of the report's URL, as name=value. */
	public ArrayList<String> getParameters()
	{
		return parameters;
	}

	/** The value of each prompt column given one. */
	public HashMap<String, String> getPromptValues()
	{
		return promptValues;
	}

	/** The column of each XML path: of the aggregate columns (whose value is markup), or of the others. */
	public Hashtable<String, String> getXPathMap(boolean aggregates)
	{
		Hashtable<String, String> map = new Hashtable<String, String>();
		for (ColumnDefinition2 column : metadata.getColumns())
		{
			String path = column.getAttribute("other:XPath");
			// A missing IsAggregate counts as false. Keys are paths, so when two columns share a
			// path the later one wins.
			if (!StringUtils.isEmpty(path) && StringUtils.toBoolean(column.getAttribute("other:IsAggregate"), false) == aggregates)
				map.put(path, column.getName().toLowerCase());
		}
		return map;
	}
}

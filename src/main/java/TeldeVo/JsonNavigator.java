package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

/**
 * Moves through a JSON document by paths of names and indexes, such as "a[0].b" (indexes count
 * from 0), and reads the value it stands on.
 */
public class JsonNavigator
{
	private final JsonNode root;
	private JsonNode current;

	public JsonNavigator(String json) throws ReportException
	{
		try
		{
			root = new ObjectMapper().readTree(json);
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.DATA_SOURCE, "The value [{0}] is not valid JSON.", json);
		}
		current = root;
	}

	public boolean hasPath(String path)
	{
		return !resolve(path).isMissingNode();
	}

	/**
	 * Stands on the value of the path; a path that is not there leaves nothing to read.
	 */
	public void select(String path)
	{
		current = resolve(path);
	}

	/**
	 * The text of the value stood on: a string, number or boolean as text, other values as JSON;
	 * null for nothing or JSON null.
	 */
	public String currentValue()
	{
		if (current.isMissingNode() || current.isNull())
			return null;
		return current.isValueNode() ? current.asText() : current.toString();
	}

	/**
	 * The count of items (or members) of the value stood on.
	 */
	public int count()
	{
		return current.size();
	}

	private JsonNode resolve(String path)
	{
		JsonNode node = root;
		for (String part : path.split("\\."))
		{
			int bracket = part.indexOf('[');
			String name = bracket < 0 ? part : part.substring(0, bracket);
			if (!name.isEmpty())
				node = node.path(name);
			while (bracket >= 0)
			{
				int close = part.indexOf(']', bracket);
				if (close < 0)
					return MissingNode.getInstance();
				try
				{
					node = node.path(Integer.parseInt(part.substring(bracket + 1, close).trim()));
				}
				catch (NumberFormatException e)
				{
					return MissingNode.getInstance();
				}
				bracket = part.indexOf('[', close);
			}
		}
		return node;
	}
}

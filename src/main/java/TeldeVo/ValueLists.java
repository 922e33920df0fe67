package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Vector;

/**
 * Lists of values given as text.
 */
public final class ValueLists
{
	private ValueLists()
	{
	}

	/**
	 * The values of the texts, in order: a text that is a JSON array gives its items (items that
	 * are arrays give theirs, JSON null gives none), any other text gives itself.
	 */
	public static Vector flatten(String[] texts)
	{
		Vector<String> values = new Vector<String>();
		for (String text : texts)
		{
			JsonNode array = null;
			// Only text that begins with [ after trimming is parsed; text that is not valid JSON,
			// and a null text, stay one value each.
			if (text != null && text.trim().startsWith("["))
			{
				try
				{
					array = new ObjectMapper().readTree(text);
				}
				catch (Exception e)
				{
					array = null;
				}
			}
			if (array != null && array.isArray())
				add(array, values);
			else
				values.add(text);
		}
		return values;
	}

	private static void add(JsonNode node, Vector<String> values)
	{
		if (node.isArray())
		{
			for (JsonNode item : node)
				add(item, values);
		}
		else if (!node.isNull())
			values.add(node.isValueNode() ? node.asText() : node.toString());
	}
}

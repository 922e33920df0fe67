package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Moves through a JSON document by paths of names and indexes, such as "a[0].b" (indexes count
 * from 0), and reads the value it stands on. It also moves by paths in the form the REST code
 * writes them: "/json" is the document, "/json/errors/[1]" the first element of its errors
 * (indexes count from 1), "./name" a member of the node stood on and ".." its parent.
 */
public class JsonNavigator
{
	private JsonNode root;
	private JsonNode current;
	private String input;
	/** The steps from the document to the node stood on: member names, and array indexes from 0. */
	private List<Object> steps = new ArrayList<Object>();

	public JsonNavigator(String json) throws ReportException
	{
		setInput(json);
		parse();
	}

	/** A navigator for a text that setInput gives and parse reads. */
	public JsonNavigator()
	{
	}

	public void setInput(String json)
	{
		this.input = json;
	}

	/** Reads the input; the navigator then stands on the document. */
	public void parse() throws ReportException
	{
		try
		{
			root = new ObjectMapper().readTree(input);
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.DATA_SOURCE, "The value [{0}] is not valid JSON.", input);
		}
		// A text that reads as no tree at all is refused like invalid JSON.
		if (root == null)
			throw ErrorFactory.create(ServiceType.DATA_SOURCE, "The value [{0}] is not valid JSON.", input);
		current = root;
		// The steps are cleared, so getPath and relative paths start from the document.
		steps.clear();
	}

	/** The JSON is always read strictly and whole; the settings are accepted as callers state them. */
	public void setStrict(boolean strict)
	{
	}

	public void setBuffered(boolean buffered)
	{
	}

	/** Whether a node is at the path (in the REST form). */
	public boolean exists(String path)
	{
		return steps(path) != null;
	}

	/** Stands on the node at the path (in the REST form); false, standing still, when there is none. */
	public boolean tryMoveTo(String path)
	{
		List<Object> to = steps(path);
		if (to == null)
			return false;
		steps = to;
		current = node(to);
		return true;
	}

	/**
	 * A path with no node leaves the navigator where it stands.
	 */
	public void moveTo(String path)
	{
		tryMoveTo(path);
	}

	/** The text of the node stood on: a string without its quotes, other values as JSON. */
	public String getText()
	{
		return current.isValueNode() ? current.asText() : current.toString();
	}

	/** The JSON of the node stood on, such as "a" (with the quotes) for a string. */
	public String getValue()
	{
		return current.toString();
	}

	/** How many members or elements the node stood on has. */
	public int getChildCount()
	{
		return current.size();
	}

	/** The name of a member of the object stood on, counted from 0. */
	public String getChildName(int index)
	{
		// An index at or past the member count throws NoSuchElementException.
		Iterator<String> names = current.fieldNames();
		for (int i = 0; i < index; i++)
			names.next();
		return names.next();
	}

	/** The path (in the REST form) of the node stood on. */
	public String getPath()
	{
		StringBuilder path = new StringBuilder("/json");
		for (Object step : steps)
			path.append('/').append(step instanceof Integer ? "[" + ((Integer)step + 1) + "]" : step);
		return path.toString();
	}

	// The steps to the node at a path in the REST form, or null when there is none.
	private List<Object> steps(String path)
	{
		// An absolute path starts from the document and a relative one from the current steps. A
		// copy is used, so a failed path leaves the steps unchanged.
		List<Object> to = new ArrayList<Object>(path.startsWith("/") ? new ArrayList<Object>() : steps);
		String[] parts = StringUtils.split(path, '/');
		for (int i = 0; i < parts.length; i++)
		{
			String part = parts[i];
			// "json" is skipped only as the second part of an absolute path; empty parts and "."
			// are skipped everywhere.
			if (part.isEmpty() || part.equals(".") || (i == 1 && part.equals("json") && path.startsWith("/")))
				continue;
			if (part.equals(".."))
			{
				// A ".." above the document leads to no node.
				if (to.isEmpty())
					return null;
				to.remove(to.size() - 1);
			}
			else if (part.startsWith("[") && part.endsWith("]"))
				to.add(Integer.valueOf(StringUtils.toInt(part.substring(1, part.length() - 1), 0) - 1));
			else
				to.add(part);
		}
		// path returns MissingNode instead of null, so one check at the end covers every step.
		return node(to).isMissingNode() ? null : to;
	}

	private JsonNode node(List<Object> steps)
	{
		JsonNode node = root;
		for (Object step : steps)
			node = step instanceof Integer ? node.path((Integer)step) : node.path((String)step);
		return node;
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
		// select does not change the steps, so getPath and relative paths still start from the
		// last move.
		current = resolve(path);
	}

	/**
	 * The text of the value stood on: a string, number or boolean as text, other values as JSON;
	 * null for nothing or JSON null.
	 */
	public String currentValue()
	{
		// A missing node and JSON null both give null.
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
		// "a[0].b" reads member a, its element 0, then member b. Brackets may chain, as in
		// "m[0][1]".
		for (String part : path.split("\\."))
		{
			int bracket = part.indexOf('[');
			String name = bracket < 0 ? part : part.substring(0, bracket);
			if (!name.isEmpty())
				node = node.path(name);
			while (bracket >= 0)
			{
				int close = part.indexOf(']', bracket);
				// An unclosed bracket or an index that is not a number leads to no node.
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

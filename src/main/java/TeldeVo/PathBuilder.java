package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A JSON document built or changed by paths of member names, such as the body of a REST write or
 * a resource read back to change one element of an array it holds. Paths come from parsePath
 * ("/worker/id" gives worker, id); JSON text in and out goes through Jackson.
 */
public class PathBuilder
{
	private static final ObjectMapper MAPPER = new ObjectMapper();
	/**
	 * A new builder holds an empty object; parse replaces this root.
	 */
	private DataNode root = new DataNode(null, DataNode.OBJECT_KIND);
	private List<String> outputPath;

	/** An empty object. */
	public static PathBuilder create()
	{
		return new PathBuilder();
	}

	/** The document of a JSON text. */
	public static PathBuilder parse(String json) throws ReportException
	{
		PathBuilder builder = new PathBuilder();
		try
		{
			// Any failure while reading, whatever its type, becomes a data source error that
			// carries the cause's message.
			builder.root = toNode(null, MAPPER.readTree(json));
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.DATA_SOURCE, "The response is not valid JSON: {0}", StringUtils.messageOf(e));
		}
		return builder;
	}

	/** The member names of a path: "/a/b" and "a/b" give a, b; "/" gives none. */
	public static ArrayList<String> parsePath(String path)
	{
		ArrayList<String> steps = new ArrayList<String>();
		// A null path counts as empty, and empty steps are dropped, so "a//b" also gives a, b.
		for (String step : StringUtils.split(path == null ? "" : path, '/'))
		{
			if (!step.isEmpty())
				steps.add(step);
		}
		return steps;
	}

	public DataNode getRoot()
	{
		return root;
	}

	/** The node at the path from a node, or null. */
	public DataNode find(DataNode from, List<String> path)
	{
		DataNode node = from;
		// Stops at the first missing step and returns null.
		for (int i = 0; node != null && i < path.size(); i++)
			node = getChild(node, path.get(i));
		return node;
	}

	/** The node at the path from a node, made (as objects) where it is missing. */
	public DataNode findOrCreate(DataNode from, List<String> path)
	{
		DataNode node = from;
		for (String step : path)
		{
			DataNode child = getChild(node, step);
			if (child == null)
			{
				// A node on the way that is not an object is turned into one before the member is
				// added.
				if (node.kind != DataNode.OBJECT_KIND)
					node.setKind(DataNode.OBJECT_KIND);
				child = addChild(step, node);
			}
			node = child;
		}
		return node;
	}

	/** The member of an object of the name, or null. */
	public DataNode getChild(DataNode node, Object name)
	{
		// Array elements have a null name, so they never match; a null name here throws.
		for (DataNode child : node.children)
		{
			if (name.equals(child.name))
				return child;
		}
		return null;
	}

	/** Adds an empty object to a node: a member of the name, or (name null) an element of an array. */
	public DataNode addChild(String name, DataNode parent)
	{
		DataNode child = new DataNode(name, DataNode.OBJECT_KIND);
		setParent(child, parent);
		return child;
	}

	/** The element of an array whose id member is the value, or null. */
	public DataNode findById(DataNode array, String id)
	{
		for (DataNode element : array.children)
		{
			DataNode idNode = getChild(element, "id");
			// Elements without an id member never match, and neither does a null id; the first
			// match wins.
			if (idNode != null && id != null && id.equals(idNode.value))
				return element;
		}
		return null;
	}

	/** Moves a node under another one; a null parent removes it from the document. */
	public void setParent(DataNode node, DataNode parent)
	{
		// The node leaves its old parent first, so it is never in two child lists.
		if (node.parent != null)
			node.parent.children.remove(node);
		node.parent = parent;
		if (parent != null)
			parent.children.add(node);
	}

	/** From now on the text of the document holds only the member at the path (as a PATCH sends it). */
	public void appendPath(List<String> path)
	{
		// Keeps the list itself, so later changes to it change the output.
		outputPath = path;
	}

	/** Sets the value at the path from a node as text of a kind (DataNode.TEXT, NUMBER or BOOLEAN); null is JSON null. */
	public void writeValue(DataNode from, List<String> path, int kind, String text)
	{
		DataNode node = findOrCreate(from, path);
		// Old children are dropped, so an object or array at this path becomes a plain value.
		node.children.clear();
		// Null text gives JSON null, whatever kind was asked for.
		node.kind = text == null ? DataNode.NULL : kind;
		node.value = text;
	}

	/** Sets the value at the path from a node to the JSON text given. */
	public void writeAggregate(DataNode from, List<String> path, String json) throws ReportException
	{
		DataNode node = findOrCreate(from, path);
		// The path already exists by now, so invalid JSON throws after any missing nodes were
		// added as empty objects.
		DataNode value = parse(json).root;
		node.children.clear();
		node.kind = value.kind;
		node.value = value.value;
		// Iterates over a copy, because setParent removes each child from value.children as it
		// goes.
		for (DataNode child : new ArrayList<DataNode>(value.children))
			setParent(child, node);
	}

	@Override
	public String toString()
	{
		// With no output path, or nothing at it, the whole document is written.
		if (outputPath == null || find(root, outputPath) == null)
			return toJson(root).toString();
		ObjectNode document = JsonNodeFactory.instance.objectNode();
		ObjectNode member = document;
		// Wraps the member in objects named by the path. For example, path worker, id with a value
		// of 5 gives {"worker":{"id":5}}.
		for (int i = 0; i < outputPath.size() - 1; i++)
			member = member.putObject(outputPath.get(i));
		member.set(outputPath.get(outputPath.size() - 1), toJson(find(root, outputPath)));
		return document.toString();
	}

	private static DataNode toNode(String name, JsonNode json)
	{
		// Arrays become DATA_KIND; any JSON type not tested here becomes TEXT.
		DataNode node = new DataNode(name, json.isObject() ? DataNode.OBJECT_KIND : json.isArray() ? DataNode.DATA_KIND
			: json.isBoolean() ? DataNode.BOOLEAN : json.isNumber() ? DataNode.NUMBER : json.isNull() ? DataNode.NULL : DataNode.TEXT);
		if (json.isObject())
		{
			for (Iterator<Map.Entry<String, JsonNode>> it = json.fields(); it.hasNext();)
			{
				Map.Entry<String, JsonNode> field = it.next();
				DataNode child = toNode(field.getKey(), field.getValue());
				child.parent = node;
				node.children.add(child);
			}
		}
		else if (json.isArray())
		{
			for (JsonNode element : json)
			{
				DataNode child = toNode(null, element);
				child.parent = node;
				node.children.add(child);
			}
		}
		else if (!json.isNull())
		{
			// A JSON null keeps a null value; every other scalar keeps the text that asText gives.
			node.value = json.asText();
		}
		return node;
	}

	private static JsonNode toJson(DataNode node)
	{
		JsonNodeFactory factory = JsonNodeFactory.instance;
		switch (node.kind)
		{
		case DataNode.OBJECT_KIND:
			ObjectNode object = factory.objectNode();
			for (DataNode child : node.children)
				object.set(child.name, toJson(child));
			return object;
		case DataNode.DATA_KIND:
			ArrayNode array = factory.arrayNode();
			for (DataNode child : node.children)
				array.add(toJson(child));
			return array;
		case DataNode.BOOLEAN:
			// Booleans are kept as text; text that cannot be read as a boolean is written as
			// false.
			return factory.booleanNode(StringUtils.toBoolean(node.value, false));
		case DataNode.NUMBER:
			try
			{
				// BigDecimal keeps the digits as written, so "1.50" is written as 1.50 and not as
				// 1.5.
				return factory.numberNode(new BigDecimal(node.value));
			}
			catch (NumberFormatException e)
			{
				// Text marked NUMBER that is not a number is written as a string rather than
				// failing.
				return factory.textNode(node.value);
			}
		case DataNode.NULL:
			return factory.nullNode();
		default:
			// TEXT and any other kind.
			return factory.textNode(node.value);
		}
	}
}

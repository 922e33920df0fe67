package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON response into rows of a report. Each node that a row path names ("/" for the
 * document, "/data" for each element of its data array) becomes one row: its values under their
 * own names (nested ones as parent.child, array elements as parent.index.child), and each mapped
 * path under the name the mapping gives it, with one value per match. Mapped values outside the
 * rows, such as "/total", go into a row of their own before the others (unless emitRoot is off),
 * or with wrapRoot into every row. Each row is handed to the callback, which commits the rows it keeps.
 */
public class JsonWriter
{
	/**
	 * Shared by every writer; only readTree is called on it.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	protected final ReportDefinition report;
	private CountCallback callback;
	private List<String> rowPaths = new ArrayList<String>();
	private Hashtable<String, String> mapping = new Hashtable<String, String>();
	private boolean wrapRoot;
	protected boolean emitRoot = true;
	private boolean wrapArray = true;
	private boolean includeRaw = true;
	private String contentType;
	private String body;

	public JsonWriter(ReportDefinition report)
	{
		this.report = report;
	}

	public void setCallback(CountCallback callback)
	{
		this.callback = callback;
	}

	public void setHeaders(List<String> rowPaths)
	{
		// Row paths are kept in local form, so "/json/data" and "/data" name the same rows.
		this.rowPaths = new ArrayList<String>();
		for (String rowPath : rowPaths)
			this.rowPaths.add(local(rowPath));
	}

	public void setMapping(Hashtable mapping)
	{
		this.mapping = new Hashtable<String, String>();
		// Mapped paths are kept in local form too, so they compare with the row paths as prefixes.
		for (Object path : mapping.keySet())
			this.mapping.put(local((String)path), (String)mapping.get(path));
	}

	/** A path as the REST code writes it, "/json" at its start standing for the document, as the others: "/json/data" is "/data". */
	private static String local(String path)
	{
		// "/json" becomes "/", and "/json/data/id" becomes "/data/id". "/jsonx" stays as it is,
		// since only "/json" alone or followed by "/" is taken off.
		return path.equals("/json") ? "/" : path.startsWith("/json/") ? path.substring(5) : path;
	}

	/** Whether the values outside the rows go into every row instead of a row of their own. */
	public void setWrapRoot(boolean wrapRoot)
	{
		this.wrapRoot = wrapRoot;
	}

	/** Whether arrays a row holds are written element by element as parent.index.child. */
	public void setWrapArray(boolean wrapArray)
	{
		this.wrapArray = wrapArray;
	}

	/** Whether a row holds the values of its node under their own names, besides the mapped ones. */
	public void setIncludeRaw(boolean includeRaw)
	{
		this.includeRaw = includeRaw;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	/** The body received so far; it is read when the writer is flushed. */
	public void writeBody(String body) throws ReportException
	{
		this.body = body;
	}

	/** A body given as the value of a path, such as an error response: written if it is JSON. */
	public void writeValue(String value, String path) throws ReportException
	{
		JsonNode document;
		try
		{
			document = MAPPER.readTree(value);
		}
		catch (IOException e)
		{
			return;
		}
		if (document != null && document.isContainerNode())
			write(document);
		// Whether or not the value was written, the body given earlier is dropped, so a later
		// flush writes nothing.
		body = null;
	}

	public void flush() throws ReportException
	{
		// No body, or an empty one, gives no rows and no error.
		if (StringUtils.isEmpty(body))
			return;
		JsonNode document;
		try
		{
			document = MAPPER.readTree(body);
		}
		catch (IOException e)
		{
			throw ErrorFactory.create(ServiceType.HTTP, "The response is not valid JSON ({0}): {1}",
				StringUtils.ifEmpty(contentType, "no content type"), StringUtils.messageOf(e));
		}
		// Cleared before writing, so a second flush, or one after a failure inside write, does not
		// write the document again.
		body = null;
		write(document);
	}

	public void close()
	{
	}

	protected void write(JsonNode document) throws ReportException
	{
		List<String> paths = new ArrayList<String>();
		for (String rowPath : rowPaths)
		{
			// With wrapRoot the document is the frame of the rows, not a row of its own.
			if (!(wrapRoot && steps(rowPath).isEmpty()))
				paths.add(rowPath);
		}
		ColumnDefinition outside = new ColumnDefinition();
		for (Map.Entry<String, String> m : mapping.entrySet())
		{
			// A mapped path that no row path covers is read once, from the whole document.
			if (rowPathOf(m.getKey(), paths) == null)
				collect(document, steps(m.getKey()), 0, outside, m.getValue());
		}
		// This row comes before all others, and only when it holds a value.
		if (!wrapRoot && emitRoot && outside.getNames().length > 0)
			emit(outside, null, null, paths);
		for (String rowPath : paths)
		{
			List<JsonNode> nodes = new ArrayList<JsonNode>();
			find(document, steps(rowPath), 0, nodes);
			for (JsonNode node : nodes)
				emit(wrapRoot ? outside : null, node, rowPath, paths);
		}
	}

	private void emit(ColumnDefinition base, JsonNode node, String rowPath, List<String> paths) throws ReportException
	{
		ColumnDefinition row = report.getRow();
		row.reset(false);
		if (base != null)
		{
			for (String name : base.getNames())
			{
				for (int i = 0; i < base.getCount(name); i++)
					row.addValue(name, base.getAt(name, i));
			}
		}
		if (node != null)
		{
			if (includeRaw)
				flatten(node, "", row);
			// Example: "/data" gives "/data/", so the mapped path "/data/id" is read as "id" from
			// the row's node. The row path "/" stays "/".
			String prefix = rowPath.endsWith("/") ? rowPath : rowPath + "/";
			for (Map.Entry<String, String> m : mapping.entrySet())
			{
				// Only the mappings whose deepest row path is this one. A mapping under
				// "/data/items" is left to the rows of that row path.
				if (rowPath.equals(rowPathOf(m.getKey(), paths)))
					collect(node, steps(m.getKey().substring(prefix.length())), 0, row, m.getValue());
			}
		}
		// Without a callback the row goes to the report as it is.
		if (callback == null)
			report.commit();
		else
			callback.processRow(report);
	}

	/** The row path a mapped path lies under, or null. */
	private static String rowPathOf(String path, List<String> paths)
	{
		String best = null;
		for (String rowPath : paths)
		{
			String prefix = rowPath.endsWith("/") ? rowPath : rowPath + "/";
			// The row path "/" covers every path. The longest prefix wins, so "/data/items/x" goes
			// to "/data/items", not "/data". The trailing "/" keeps "/database" out of "/data".
			if ((path.startsWith(prefix) || prefix.equals("/")) && (best == null || rowPath.length() > best.length()))
				best = rowPath;
		}
		return best;
	}

	private static List<String> steps(String path)
	{
		List<String> steps = new ArrayList<String>();
		// Empty steps are dropped, so "/" gives [] and "//a/" gives [a].
		for (String step : path.split("/"))
		{
			if (!step.isEmpty())
				steps.add(step);
		}
		return steps;
	}

	/** The nodes at a path; an array on the way stands for each of its elements. */
	private static void find(JsonNode node, List<String> steps, int i, List<JsonNode> found)
	{
		// A missing or null step gives no values rather than an error.
		if (node == null || node.isNull() || node.isMissingNode())
			return;
		// Arrays are expanded at any depth, even at the end of the path. "/data" over an array of
		// 3 objects gives 3 nodes.
		if (node.isArray())
		{
			for (JsonNode element : node)
				find(element, steps, i, found);
			return;
		}
		if (i == steps.size())
			found.add(node);
		else
			find(node.get(steps.get(i)), steps, i + 1, found);
	}

	private static void collect(JsonNode node, List<String> steps, int i, ColumnDefinition row, String name)
	{
		List<JsonNode> found = new ArrayList<JsonNode>();
		find(node, steps.subList(i, steps.size()), 0, found);
		// Each match adds one more value under the same name.
		for (JsonNode value : found)
			row.addValue(name, text(value));
	}

	private void flatten(JsonNode node, String prefix, ColumnDefinition row)
	{
		if (node.isObject())
		{
			for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext();)
			{
				Map.Entry<String, JsonNode> field = it.next();
				// Nested names are joined with dots: {"a":{"b":1}} gives a.b = 1.
				flatten(field.getValue(), prefix.isEmpty() ? field.getKey() : prefix + "." + field.getKey(), row);
			}
		}
		else if (node.isArray())
		{
			// Without wrapArray, nothing from inside an array reaches the row.
			if (!wrapArray)
				return;
			for (int i = 0; i < node.size(); i++)
				flatten(node.get(i), prefix + "." + i, row);
		}
		else if (!node.isNull() && !prefix.isEmpty())
		{
			row.set(prefix, text(node));
		}
	}

	private static String text(JsonNode value)
	{
		// Strings and numbers are written as their text; objects and arrays as their JSON.
		return value.isValueNode() ? value.asText() : value.toString();
	}
}

package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Reads an XML response into the report's rows. Each element at the first of the paths is a row,
 * handed to the listener when it ends; the other paths are elements that hold rows, such as the
 * parent of a child table's rows, whose values each of their rows takes. The text of each element
 * at a value path fills the column the path is mapped to (an element that occurs again adds a
 * value), and an element at an aggregate path gives its markup. Paths run from the root element, such as
 * /Envelope/Body/Get_Workers_Response/Response_Data/Worker/Worker_Reference/ID[@type=WID]: names
 * are matched as the XML settings say (by local name unless told otherwise), a step may end in
 * [@name=value] to match only elements with that attribute value, and a value path ending in
 * element@name reads the element's attribute instead of its text.
 */
public class XmlResponseHandler implements XmlEventHandler
{
	protected final ReportDefinition report;
	/** The text of the element that ends, read in onEndElement. */
	protected final StringBuilder textBuffer = new StringBuilder();
	private final ForwardingConnection reader = new ForwardingConnection(this);
	private final List<String> names = new ArrayList<String>();
	/**
	 * Parallel to names: entry i holds the attributes of the open element at depth i + 1.
	 */
	private final List<Map<String, String>> attributes = new ArrayList<Map<String, String>>();
	/** The steps of each path matched, split once. */
	private final Map<String, String[]> steps = new java.util.HashMap<String, String[]>();
	/** The values read outside a row, for the rows of the element that holds them. */
	private final ColumnDefinition context = new ColumnDefinition();
	/**
	 * Depth of the open row element, or -1 outside a row; rows do not nest.
	 */
	private int rowDepth = -1;
	private XmlSettings settings = XmlSettings.getDefault();
	private List<String> repeatPaths = new ArrayList<String>();
	private Map<String, String> valueMap = new Hashtable<String, String>();
	private Map<String, String> aggregateMap = new Hashtable<String, String>();
	private CountCallback listener;
	private String rootName = "root";
	private boolean includeRoot;
	private boolean skipEmpty;
	private ReportException error;

	public XmlResponseHandler(ReportDefinition report)
	{
		this.report = report;
	}

	public void setXmlSettings(XmlSettings settings)
	{
		this.settings = settings;
	}

	/** The path of the elements that are rows, then the paths of the elements that hold them. */
	public void setPaths(List<String> paths)
	{
		this.repeatPaths = paths;
	}

	/** The paths of the elements whose text fills a column, each mapped to its column. */
	public void setValueMap(Map<String, String> valueMap)
	{
		this.valueMap = valueMap;
	}

	/** The paths of the elements whose markup fills a column, each mapped to its column. */
	public void setAggregateMap(Map<String, String> aggregateMap)
	{
		this.aggregateMap = aggregateMap;
	}

	public void setListener(CountCallback listener)
	{
		this.listener = listener;
	}

	/** Whether the markup of an aggregate is wrapped in an element of the root name. */
	public void setIncludeRoot(boolean includeRoot)
	{
		this.includeRoot = includeRoot;
	}

	public void setRootName(String rootName)
	{
		this.rootName = rootName;
	}

	/** Whether an element without text leaves its column without a value. */
	public void setSkipEmpty(boolean skipEmpty)
	{
		this.skipEmpty = skipEmpty;
	}

	/** Reads the next part of the response; the rows of a complete document reach the listener. */
	public void write(char[] text, int offset, int length) throws ReportException
	{
		reader.writeChars(text, offset, length);
		// Listener errors surface here after the reader returns; once set, every later write
		// throws it again.
		if (error != null)
			throw error;
	}

	@Override
	public void onStartElement(String namespace, String tagName, String localName, boolean empty)
	{
		names.add(settings.nameOf(tagName));
		Map<String, String> values = new Hashtable<String, String>();
		for (int i = 0; i < reader.getParamCount(); i++)
			values.put(settings.nameOf(reader.getParamName(i)), reader.getParamMode(i));
		attributes.add(values);
		// Text before a child is dropped, leaving only the text after the last child.
		textBuffer.setLength(0);
		// A matching element inside an open row does not start another row.
		if (rowDepth < 0 && !repeatPaths.isEmpty() && matches(repeatPaths.get(0)))
		{
			rowDepth = names.size();
			report.getRow().reset(false);
			// A row starts with the values read so far outside rows, such as its parent's.
			StringUtils.copyRow(context, report.getRow(), false);
		}
	}

	@Override
	public void onEndElement(String namespace, String tagName, String localName, boolean empty)
	{
		if (error == null)
		{
			ColumnDefinition row = rowDepth < 0 ? context : report.getRow();
			for (Map.Entry<String, String> value : valueMap.entrySet())
			{
				String path = value.getKey();
				int at = path.lastIndexOf('@');
				// An '@' right after '[' belongs to a predicate: "ID[@type=WID]" tests, "ID@type"
				// reads the attribute.
				boolean attribute = at > 0 && path.charAt(at - 1) != '[';
				if (!matches(attribute ? path.substring(0, at) : path))
					continue;
				// The ending element's attributes; a missing attribute gives null and adds
				// nothing.
				String text = attribute ? attributes.get(attributes.size() - 1).get(settings.nameOf(path.substring(at + 1)))
					: textBuffer.toString();
				if (text != null && !(skipEmpty && text.isEmpty()))
					row.addValue(value.getValue(), text);
			}
			for (Map.Entry<String, String> aggregate : aggregateMap.entrySet())
			{
				if (matches(aggregate.getKey()))
				{
					String markup = reader.getTableType();
					// With includeRoot and root name "root", markup m becomes "<root>m</root>".
					row.addValue(aggregate.getValue(), includeRoot ? "<" + rootName + ">" + markup + "</" + rootName + ">" : markup);
				}
			}
			// Values are added first, so the row element's own text and attributes reach the
			// listener.
			if (names.size() == rowDepth)
			{
				rowDepth = -1;
				try
				{
					if (listener != null)
						listener.processRow(report);
				}
				catch (ReportException e)
				{
					// Kept, not thrown through the reader; write rethrows it and later end tags
					// skip processing.
					error = e;
				}
			}
			else if (rowDepth < 0 && repeatPaths.stream().skip(1).anyMatch(this::matches))
				context.reset(false);
		}
		// Popped even after an error, keeping the stacks at the reader's depth.
		names.remove(names.size() - 1);
		attributes.remove(attributes.size() - 1);
		textBuffer.setLength(0);
	}

	/** Whether the path leads to the element that ends. */
	private boolean matches(String path)
	{
		// Split once per path; a leading slash is dropped, so "/A/B" gives ["A", "B"].
		String[] steps = this.steps.computeIfAbsent(path, p -> (p.startsWith("/") ? p.substring(1) : p).split("/"));
		// Paths are absolute: "/A/B" matches only at depth 2.
		if (steps.length != names.size())
			return false;
		for (int i = 0; i < steps.length; i++)
		{
			String step = steps[i];
			String predicate = null;
			int bracket = step.indexOf("[@");
			if (bracket >= 0 && step.endsWith("]"))
			{
				predicate = step.substring(bracket + 2, step.length() - 1);
				step = step.substring(0, bracket);
			}
			if (!settings.nameOf(step).equals(names.get(i)))
				return false;
			if (predicate != null)
			{
				int equals = predicate.indexOf('=');
				String attribute = settings.nameOf(predicate.substring(0, equals));
				// The value must match exactly, case included, on the element at that depth.
				if (!predicate.substring(equals + 1).equals(attributes.get(i).get(attribute)))
					return false;
			}
		}
		return true;
	}

	@Override
	public void onText(String text)
	{
		textBuffer.append(text);
	}

	@Override
	public void onCdata(String cdata)
	{
		textBuffer.append(cdata);
	}

	@Override
	public void onDocumentStart(String name)
	{
	}

	@Override
	public void onDocumentEnd(String name)
	{
	}

	@Override
	public void onError(int line, String errorText)
	{
	}

	@Override
	public void onAttributes(String tagName, String[] attributes)
	{
	}

	@Override
	public void onComment(String comment)
	{
	}

	@Override
	public void onEntity(String name)
	{
	}

	@Override
	public void onAttribute(String name, String value)
	{
	}

	@Override
	public void onNamespace(String prefix, String namespace)
	{
	}
}

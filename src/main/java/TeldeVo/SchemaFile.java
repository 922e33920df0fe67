package TeldeVo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A schema file of the Location folder. It describes a table or view: its name, type, description
 * and other values (api:table), its columns in order (api:column, with their other:* values), the
 * values its operation is run with (api:set: attr and value) and the operation each HTTP method
 * calls (api:operation). OperationBase writes it; the connection reads the files of Location back
 * as tables. The file is UTF-8 XML:
 *
 * <pre>
 * &lt;api:script xmlns:api="urn:schema-file"&gt;
 *   &lt;api:table name="NewHires" type="VIEW" description="..."&gt;
 *     &lt;api:attr name="other:isCustomWQL" value="true" /&gt;
 *   &lt;/api:table&gt;
 *   &lt;api:column name="fullName" type="string" size="2000" scale="0" nullable="true" description="..."&gt;
 *     &lt;api:attr name="other:xpath" value="/data/fullName" /&gt;
 *   &lt;/api:column&gt;
 *   &lt;api:set attr="wql" value="..." /&gt;
 *   &lt;api:operation method="GET" call="..." /&gt;
 * &lt;/api:script&gt;
 * </pre>
 *
 * An api:set value has its backslashes doubled after XML escaping; reading undoes both. A file's
 * catalog and schema are those of the connection that reads it.
 */
public class SchemaFile
{
	private static final String NAMESPACE = "urn:schema-file";
	/**
	 * Names written as attributes of api:table, or set by the connection that reads the file;
	 * compared in lower case, so TableName matches.
	 */
	private static final List<String> TABLE_VALUES = Arrays.asList("tablename", "basecatalogname", "baseschemaname", "tabletype", "description");
	/**
	 * Catalog and schema names are left out because a reading connection supplies its own.
	 */
	private static final List<String> COLUMN_VALUES = Arrays.asList("columnname", "datatypename", "description", "tablename",
		"basecatalogname", "baseschemaname", "catalogname", "schemaname");

	private final File file;
	private ColumnDefinition table = new ColumnDefinition();
	private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
	/**
	 * Insertion order is kept, so getValues gives the api:set values in the file's order.
	 */
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, String> operations = new LinkedHashMap<String, String>();

	private SchemaFile(File file)
	{
		this.file = file;
	}

	/** The text of a schema file: the table, its columns, then the body (api:set lines) and the operations as given. */
	public static String format(SoapTableDescriptor table, ColumnDefinition2[] columns, CharSequence body, CharSequence operations)
	{
		StringBuilder sb = new StringBuilder();
		// Lines end in CRLF; body and operations are appended verbatim, so they must already be
		// escaped XML.
		sb.append("<api:script xmlns:api=\"").append(NAMESPACE).append("\">\r\n");
		sb.append("  <api:table name=\"").append(StringUtils.escapeXml(table.getName())).append("\" type=\"")
			.append(StringUtils.escapeXml(table.getType())).append("\" description=\"")
			.append(StringUtils.escapeXml(table.getDescription())).append("\">\r\n");
		appendValues(sb, table, TABLE_VALUES);
		sb.append("  </api:table>\r\n");
		for (ColumnDefinition2 column : columns)
		{
			sb.append("  <api:column name=\"").append(StringUtils.escapeXml(column.getName())).append("\" type=\"")
				.append(StringUtils.escapeXml(column.type)).append("\" size=\"").append(column.width).append("\" scale=\"")
				.append(column.scale).append("\" nullable=\"").append(column.nullable == null || column.nullable)
				.append("\" description=\"").append(StringUtils.escapeXml(column.comment)).append("\">\r\n");
			appendValues(sb, column.getAttributes(), COLUMN_VALUES);
			sb.append("  </api:column>\r\n");
		}
		sb.append(body);
		sb.append(operations);
		sb.append("</api:script>\r\n");
		return sb.toString();
	}

	// The item's values as api:attr elements, in order of name, but for those written as attributes.
	private static void appendValues(StringBuilder sb, ColumnDefinition item, List<String> skipped)
	{
		// Sorting a clone leaves the array getNames returned in its own order.
		String[] names = item.getNames().clone();
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		for (String name : names)
		{
			// Values that are null are left out, so reading gives no attr for them.
			if (skipped.contains(name.toLowerCase()) || item.get(name) == null)
				continue;
			sb.append("    <api:attr name=\"").append(StringUtils.escapeXml(name)).append("\" value=\"")
				.append(StringUtils.escapeXml(item.get(name))).append("\" />\r\n");
		}
	}

	/** Reads a schema file; a file that is not one is an error. */
	public static SchemaFile read(File file) throws ReportException
	{
		Element root;
		try (InputStream in = Files.newInputStream(file.toPath()))
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// A file with a DOCTYPE declaration fails to parse and so counts as not a schema file.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// DefaultHandler ignores warnings and recoverable errors; only fatal errors stop the
			// parse.
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(in).getDocumentElement();
		}
		catch (Exception e)
		{
			throw ErrorBuilder.error("The file [{0}] is not a schema file: {1}", file.getPath(), StringUtils.messageOf(e));
		}
		SchemaFile schema = new SchemaFile(file);
		// Only the local name is checked, so the root's prefix and namespace do not matter here.
		if (!"script".equals(root.getLocalName()))
			throw ErrorBuilder.error("The file [{0}] is not a schema file: {1}", file.getPath(), "no api:script element");
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (!(node instanceof Element))
				continue;
			Element e = (Element)node;
			// Children match by local name as well; elements of any other name are passed over.
			switch (e.getLocalName())
			{
			case "table":
				schema.table.set("TableName", e.getAttribute("name"));
				// getAttribute gives "" for a missing attribute, so an absent type becomes TABLE.
				schema.table.set("TableType", StringUtils.ifEmpty(e.getAttribute("type"), "TABLE"));
				schema.table.set("Description", e.getAttribute("description"));
				readValues(e, schema.table);
				break;
			case "column":
				ColumnDefinition column = new ColumnDefinition();
				column.set("ColumnName", e.getAttribute("name"));
				column.set("DataTypeName", StringUtils.ifEmpty(e.getAttribute("type"), "string"));
				// Size and scale stay text here; getColumns turns them into ints, 0 when they are
				// not numbers.
				column.set("ColumnSize", e.getAttribute("size"));
				column.set("NumericScale", e.getAttribute("scale"));
				column.set("IsNullable", StringUtils.ifEmpty(e.getAttribute("nullable"), "true"));
				column.set("Description", e.getAttribute("description"));
				readValues(e, column);
				schema.columns.add(column);
				break;
			case "set":
				// A later api:set with the same attr replaces the value but keeps the first one's
				// place.
				schema.values.put(e.getAttribute("attr"), unescape(e.getAttribute("value")));
				break;
			case "operation":
				// The method is upper-cased on both sides, so getOperation matches in any case.
				schema.operations.put(e.getAttribute("method").toUpperCase(), e.getAttribute("call"));
				break;
			default:
				break;
			}
		}
		// A file with no api:table, or one without a name, is not a schema file.
		if (StringUtils.isEmpty(schema.table.get("TableName")))
			throw ErrorBuilder.error("The file [{0}] is not a schema file: {1}", file.getPath(), "no table name");
		return schema;
	}

	private static void readValues(Element parent, ColumnDefinition item)
	{
		// Every api:attr in the namespace below the element counts, at any depth; a later one of
		// the same name overwrites an earlier one.
		NodeList attrs = parent.getElementsByTagNameNS(NAMESPACE, "attr");
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Element a = (Element)attrs.item(i);
			item.set(a.getAttribute("name"), a.getAttribute("value"));
		}
	}

	// Halves the doubled backslashes of an api:set value.
	private static String unescape(String value)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length())
				c = value.charAt(++i);
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * The schema files of a folder, in order of file name; files that are not schema files are
	 * passed over. No folder gives none.
	 */
	public static List<SchemaFile> list(String folder)
	{
		List<SchemaFile> result = new ArrayList<SchemaFile>();
		// listFiles gives null for a missing path or one that is not a folder, which yields an
		// empty list.
		File[] files = StringUtils.isEmpty(folder) ? null : new File(folder).listFiles();
		if (files == null)
			return result;
		// Name order decides which file find returns when two files name the same table.
		Arrays.sort(files);
		for (File f : files)
		{
			// Folders and files whose names start with a dot are passed over.
			if (!f.isFile() || f.getName().startsWith("."))
				continue;
			try
			{
				result.add(read(f));
			}
			catch (ReportException e)
			{
				// Not a schema file.
			}
		}
		return result;
	}

	/** The schema file of the folder for a table name (without regard to case), or null. */
	public static SchemaFile find(String folder, String tableName)
	{
		// Each call reads and parses every file of the folder again.
		for (SchemaFile schema : list(folder))
		{
			if (StringUtils.equalsIgnoreCase(schema.getName(), tableName))
				return schema;
		}
		return null;
	}

	public File getFile()
	{
		return file;
	}

	public String getName()
	{
		return table.get("TableName");
	}

	/** The description of the table, in the catalog and schema given. */
	public SoapTableDescriptor getTable(String catalog, String schema)
	{
		SoapTableDescriptor descriptor = new SoapTableDescriptor(table);
		descriptor.set("BaseCatalogName", catalog);
		descriptor.set("BaseSchemaName", schema);
		return descriptor;
	}

	/** The columns in order, in the catalog and schema given. */
	public ColumnDefinition2[] getColumns(String catalog, String schema)
	{
		ColumnDefinition2[] result = new ColumnDefinition2[columns.size()];
		for (int i = 0; i < result.length; i++)
		{
			ColumnDefinition row = columns.get(i);
			int size = StringUtils.toInt(row.get("ColumnSize"), 0);
			// Ordinals start at 1; ColumnSize is used for both size arguments.
			ColumnDefinition2 column = new ColumnDefinition2(row.get("ColumnName"), i + 1, size, row.get("DataTypeName"),
				row.get("ColumnName"), row.get("Description"), StringUtils.toInt(row.get("NumericScale"), 0),
				Boolean.valueOf(StringUtils.toBoolean(row.get("IsNullable"), true)), size, Boolean.FALSE, Boolean.FALSE,
				Boolean.FALSE, row.get("ColumnName"), null, null, null, null);
			// The file's values are copied first, so the table name and the caller's catalog and
			// schema overwrite any the file set.
			StringUtils.copyRow(row, column.getAttributes(), false);
			column.getAttributes().set("TableName", getName());
			column.getAttributes().set("BaseCatalogName", catalog);
			column.getAttributes().set("BaseSchemaName", schema);
			result[i] = column;
		}
		return result;
	}

	/** The api:set values, by attr in the file's order. */
	public Map<String, String> getValues()
	{
		return values;
	}

	/** What the operation of an HTTP method calls, or null. */
	public String getOperation(String method)
	{
		return operations.get(method.toUpperCase());
	}
}

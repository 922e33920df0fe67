package TeldeVo;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Parses a JSON Schema to read field information
 */
public class JsonSchemaFieldParser
{
	private ArrayList<SchemaField> results;
	private JsonNavigator reader;
	private String label;
	
	/**
	 * All parser errors are data-source errors with code 327685.
	 */
	private ReportException newError(String format, Object...args)
	{
		return SchemaException.wrap(new ServiceException.Builder()
				.withType(ServiceType.DATA_SOURCE)
				.withCode(327685)
				.withFormattedMessage(format, args)
				.buildWithDefaults());
	}
	
	/**
	 * Parses the given schema
	 * 
	 * @return The parsed fields from the schema
	 * @param schema The JSON schema being parsed
	 * @throws ReportException
	 */
	public ArrayList<SchemaField> parseFields(String schema, String tableName)
			throws ReportException
	{
		// Parsing is strict. The fields are rebuilt on every call, so an instance is not meant for
		// concurrent use.
		reader = new JsonNavigator();
		reader.setStrict(true);
		reader.setInput(schema);
		reader.parse();
		results = new ArrayList<SchemaField>();
		
		String path = "/json/properties/data/items";

		// Fields are read from the item schema of the top-level data array.
		if (!reader.tryMoveTo(path))
			throw newError("Could not find root 'data' array.");
		
		// A non-empty tableName is a slash-separated path to a nested array whose items become the
		// table.
		if (!StringUtils.isNullOrEmpty(tableName))
			walkChildPath(tableName);

		buildFields(tableName);
		
		return results;
	}

	/**
	 * Walks the table path property
	 */
	private void walkChildPath(String childPath)
			throws ReportException
	{
		// For each segment, $ref chains are followed first, and a hidden node anywhere on the path
		// is an error.
		for (String childName : PathBuilder.parsePath(childPath))
		{
			while (reader.exists("./$ref"))
			{
				if (isHidden())
					throw newError("Found hidden element [{0}] when locating child table", childName);

				reader.moveTo("./$ref");
				String childRef = reader.getText();
				String refPath = resolveRef(childRef);

				if (!reader.tryMoveTo(refPath))
					throw newError("Could not resolve reference {0}({1})", childRef, refPath);	
			}
			
			if (isHidden())
				throw newError("Found hidden element [{0}] when locating child table", childName);	

			if (!reader.tryMoveTo("./properties"))
				throw newError("Could not find properties to resolve [{0}], its parent may not be an object", childName);
			if (!reader.tryMoveTo("./" + childName))
				throw newError("Could not find child table property [{0}]", childName);
		}
		
		// The path must end on an array; its items are then read.
		if (!reader.tryMoveTo("./items"))
			throw newError("Child table does not end on an array");
	}
	
	/**
	 * Builds the fields
	 */
	private void buildFields(String tableName)
			throws ReportException
	{
		// Depth-first walk over object properties without recursion. Each frame holds the last
		// ordinal read, the child count and the object path. The root frame starts at -1 with a
		// count of 1 and a null path, so it visits the current node once.
		IntStack objectProperties = new IntStack ();
		IntStack objectPropertiesEdge = new IntStack ();
		Stack<String> objectStack = new Stack<String>();
		objectProperties.push(-1);
		objectPropertiesEdge.push(1);
		objectStack.push(null);
		
		StringBuilder path = new StringBuilder();
		IntStack pathEdge = new IntStack ();
		SourceLocation pathLocation = new SourceLocation (new XmlSettings());
		// The paths start with "/": the table's path, else the record itself.
		pathLocation.setRoot(StringUtils.isNullOrEmpty(tableName) ? "/" : tableName);
		
		while (!objectProperties.isEmpty())
		{
			int ordinal = objectProperties.peek();
			int length = objectPropertiesEdge.peek();
			String objectPath = objectStack.peek();
			
			boolean isArray = ordinal == -1;
			// Undoes the path segment the previous sibling added before the next one is appended.
			if (!isArray && objectPath != null)
			{
				pathLocation.removeLast();
				path.setLength(pathEdge.pop());
			}
			
			ordinal++;
			// When every child has been read, the frame is popped.
			if (ordinal == length)
			{
				objectProperties.pop();
				objectPropertiesEdge.pop();
				objectStack.pop();
				continue;
			}
			
			objectProperties.setTop(ordinal);
			
			if (objectPath != null)
			{
				if (!reader.tryMoveTo(objectPath))
					throw newError("Could not return to {0} to read fields", objectPath);
				
				String fieldName = reader.getChildName(ordinal);
				if (!reader.tryMoveTo("./" + fieldName))
					throw newError("Could not move to {0}/{1} to read next field", objectPath, fieldName);
				
				// The flat name joins capitalised segments with underscores: a parent order_info
				// and a child line_id give OrderInfo_LineId.
				pathEdge.push(path.length());
				if (path.length() > 0)
					path.append("_");
				appendCamel(fieldName, path);
				pathLocation.append(fieldName);
			}

			// Hidden nodes are skipped together with their subtree.
			if (!resolveRefs()) continue;
			
			if (!reader.tryMoveTo("./type"))
				throw newError("Could not determine type at {0}", pathLocation.toString());
			String type = readText();
			reader.moveTo("..");
			
			// Nested arrays produce no fields.
			if ("array".equals(type))
			{
				label = null;
				continue;
			}
			
			// Pushes a frame so the object's properties are read next; its own label is cleared.
			if ("object".equals(type))
			{
				if (!reader.tryMoveTo("./properties"))
					throw newError("Object at {0} has no properties mapping", pathLocation.toString());

				objectProperties.push(-1);
				objectPropertiesEdge.push(reader.getChildCount());
				objectStack.push(reader.getPath());
				label = null;
				continue;
			}
			
			// The label comes from the node or from a $ref on the way to it, and is reset after
			// each node so it never carries over to the next.
			String description = StringUtils.ifEmpty(label, "Tenant-specific field. No description provided.");
			String typeName = typeName(type);
			
			results.add(new SchemaField(
					path.toString(),
					pathLocation.toString(),
					typeName,
					description));
			
			label = null;
		}
	}
	
	/**
	 * Resolves all references on the current node
	 * @return True if the node is not hidden; otherwise false
	 */
	private boolean resolveRefs()
			throws ReportException
	{
		// Follows $ref links until a concrete node is reached, keeping the last label found.
		// Returns false as soon as a hidden node is met.
		while (reader.exists("./$ref"))
		{
			if (isHidden()) return false;
			readLabel();
			
			reader.moveTo("./$ref");
			String childRef = readText();
			String refPath = resolveRef(childRef);
			if (!reader.tryMoveTo(refPath))
				throw newError("Could not resolve reference {0}({1})", childRef, refPath);	
		}
		
		if (isHidden()) return false;
		readLabel();
		
		return true;
	}
	
	/**
	 * Reads the current text as a string
	 * 
	 * @return The string value of currently selected node type
	 */
	private String readText()
	{
		return reader.getText();
	}
	
	/**
	 * Resolves the given reference
	 * 
	 * @return The reference path
	 */
	private String resolveRef(String reference)
			throws ReportException
	{
		// Only local "#/" references are supported: "#/defs/x" maps to "/json/defs/x".
		if (reference.startsWith("#/"))
			return "/json/" + reference.substring(2);
		
		throw newError("Reference path is not supported: {0}", reference);
	}
	
	/**
	 * Determines if the current node has a hidden property and that property is currently true
	 * 
	 * @return True if the current node has a hidden property that is true; otherwise false
	 */
	private boolean isHidden()
	{
		boolean result = false;
		
		// Only the unquoted literal true counts; a quoted "true" does not.
		if (reader.tryMoveTo("./hidden"))
		{
			result = "true".equals(reader.getValue());
			reader.moveTo("..");
		}
		
		return result;
	}
	
	/**
	 * Attempts to find a label for the current node
	 */
	private void readLabel()
	{
		if (reader.tryMoveTo("./label"))
		{
			label = readText();
			reader.moveTo("..");
		}		
	}
	
	/**
	 * Gets the type name
	 * 
	 * @return The mapped type name
	 */
	private String typeName(String jsonType)
	{
		// number maps to double and null to string; any other type name passes through unchanged.
		if (StringUtils.equalsIgnoreCase(jsonType, "number")) return "double";
		if (StringUtils.equalsIgnoreCase(jsonType, "null")) return "string";
		return jsonType;
	}
	
	/**
	 * Drops underscores and upper-cases only the first kept character, so ab_cd becomes Abcd.
	 */
	private void appendCamel(String fieldName, StringBuilder path)
	{
		boolean isFirst = true;
		for (int ci = 0; ci < fieldName.length(); ci++)
		{
			char c = fieldName.charAt(ci);
			
			if (c == '_') continue;
			
			if (isFirst)
			{
				isFirst = false;
				c = Character.toUpperCase(c);
			}
			
			path.append(c);
		}
	}
}

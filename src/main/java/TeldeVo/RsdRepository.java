package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The table files of the REST tables, one TITLE.rsd a definition of ApiSchemaDefinitions. The
 * rows of a file are its table (info:title, info:description, info:methods and the definition's
 * other:* values) and then its columns: the keys the definition implies (Id, the id of the owner
 * resource, the id of the parent record), a query input for each reference (an object with an id)
 * a record holds at its top, and the fields of the resource's JSON Schema, which the operation
 * given reads from Workday (without one, only the keys).
 */
public class RsdRepository
{
	private final WorkdayConnection2 connection;
	private final WorkdayCollectionOperation reader;

	public RsdRepository(WorkdayConnection2 connection, WorkdayCollectionOperation reader)
	{
		this.connection = connection;
		this.reader = reader;
	}

	/** The file names, one a table. */
	public List<String> getNames()
	{
		List<String> names = new ArrayList<String>();
		for (String title : ApiSchemaDefinitions.titles())
			names.add(title + ".rsd");
		return names;
	}

	/** The definition a file holds, or null when there is no such file. */
	public Hashtable<String, String> loadFile(String fileName)
	{
		return ApiSchemaDefinitions.get(fileName.replaceAll("(?i)\\.rsd$", ""));
	}

	/** The rows of a file: the table, then its columns. */
	public List<ColumnDefinition> parseRows(Hashtable<String, String> definition) throws ReportException
	{
		List<ColumnDefinition> rows = new ArrayList<ColumnDefinition>();
		ColumnDefinition info = new ColumnDefinition();
		info.set("info:title", definition.get("title"));
		info.set("info:description", definition.get("desc"));
		String methods = "GET";
		if (StringUtils.toBoolean(definition.get("other:isInsertable"), false))
			methods += ",POST";
		if (StringUtils.toBoolean(definition.get("other:isUpdateable"), false))
			methods += "," + StringUtils.ifEmpty(definition.get("other:updateMethod"), "PUT");
		if (StringUtils.toBoolean(definition.get("other:isDeletable"), false))
			methods += ",DELETE";
		info.set("info:methods", methods);
		for (Map.Entry<String, String> value : definition.entrySet())
		{
			if (value.getKey().startsWith("other:"))
				info.set(value.getKey(), value.getValue());
		}
		rows.add(info);

		String repeatPath = definition.get("other:repeatPath");
		// A repeat path of "/" puts records at the root, so keys read "/id" rather than "//id".
		String base = "/".equals(repeatPath) ? "" : repeatPath;
		rows.add(column("Id", "id", base + "/id", "The id of the record.", true));
		String ownerTable = definition.get("other:ownerTable");
		if (!StringUtils.isEmpty(ownerTable) || !StringUtils.isEmpty(definition.get("other:changeTableMode")))
		{
			// Without an owner table, the first segment of the API path names the owner.
			String owner = StringUtils.ifEmpty(ownerTable, PathBuilder.parsePath(definition.get("other:apiPath")).get(0));
			// The first letter is raised and Id appended: "workers" gives "WorkersId".
			owner = Character.toUpperCase(owner.charAt(0)) + owner.substring(1) + "Id";
			rows.add(column(owner, "owner", null, "The id of the resource that holds the record.", false));
		}
		String parentTable = definition.get("other:parentTable");
		if (!StringUtils.isEmpty(parentTable))
			rows.add(column(parentTable + "Id", "parent", "/id", "The id of the record of " + parentTable + " that holds the record.", false));
		// Without a reader the file has only the table row and the key columns.
		if (reader == null)
			return rows;

		List<SchemaField> fields;
		try
		{
			fields = reader.loadSiteColumns(info);
		}
		catch (Exception e)
		{
			connection.getLogger().log(2, LogLevel.INFO, "The JSON Schema of [{0}] could not be read: {1}", definition.get("title"), StringUtils.messageOf(e));
			return rows;
		}
		boolean insertable = StringUtils.toBoolean(definition.get("other:isInsertable"), false);
		boolean updateable = StringUtils.toBoolean(definition.get("other:isUpdateable"), false);
		// Names are compared in lower case, so a schema field that repeats a key or an earlier
		// field in another case is passed over.
		List<String> names = new ArrayList<String>();
		for (ColumnDefinition row : rows)
			names.add(String.valueOf(row.get("info:name")).toLowerCase());
		for (SchemaField field : fields)
		{
			// A reference at the top of a record of a collection is also the input of a query parameter.
			String reference = field.xpath.substring(base.length());
			// Only tables without a parent get query inputs; the name without its last three
			// characters names the input, so "worker_id" gives "worker".
			if (StringUtils.isEmpty(parentTable) && reference.matches("/[^/]+/id") && !names.contains(field.name.substring(0, field.name.length() - 3).toLowerCase()))
			{
				ColumnDefinition input = column(field.name.substring(0, field.name.length() - 3), null, null,
					"The id of the " + reference.split("/")[1] + " the records are asked for by.", false);
				input.set("info:isreadonly", "true");
				input.set("other:filterable", "true");
				input.set("other:internalname", reference.split("/")[1]);
				input.set("other:supportedoperators", "=,IN");
				input.set("other:operations", "SELECT");
				rows.add(input);
				names.add(input.get("info:name").toLowerCase());
			}
			if (names.contains(field.name.toLowerCase()))
				continue;
			ColumnDefinition row = column(field.name, null, field.xpath, field.description, false);
			row.set("info:datatype", field.dataType);
			// A field is read-only only when the table takes neither inserts nor updates.
			row.set("info:isreadonly", String.valueOf(!insertable && !updateable));
			row.set("other:operations", "SELECT" + (insertable ? ",INSERT" : "") + (updateable ? ",UPDATE" : ""));
			rows.add(row);
			names.add(field.name.toLowerCase());
		}
		return rows;
	}

	// A column row: a key (idkind id, owner or parent) is filterable by = in the request's URL.
	private static ColumnDefinition column(String name, String idKind, String xpath, String description, boolean key)
	{
		ColumnDefinition row = new ColumnDefinition();
		row.set("info:name", name);
		row.set("info:datatype", "string");
		row.set("info:description", description);
		row.set("info:iskey", String.valueOf(key));
		// A key is read-only; any other column starts writable until its caller sets otherwise.
		row.set("info:isreadonly", String.valueOf(key));
		if (xpath != null)
			row.set("other:xpath", xpath);
		if (idKind != null)
		{
			row.set("other:idkind", idKind);
			row.set("other:filterable", "true");
			row.set("other:supportedoperators", "=");
			row.set("other:operations", "SELECT");
		}
		return row;
	}
}

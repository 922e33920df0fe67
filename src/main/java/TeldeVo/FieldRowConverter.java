package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a field of a WQL data source (alias, type, id, descriptor) into the columns that stand for
 * it. An instance field gives its descriptor as "alias.descriptor" (or as "alias" when subfields
 * are not flattened); a currency field its value; a multi-instance field one value per instance,
 * grouped by other:subrepeat. With simple names, characters other than letters, digits and '_'
 * become '_'.
 */
public class FieldRowConverter implements RowResolver
{
	private final ReportDefinition report;
	private final String tenant;
	private final String tableName;
	private final boolean expandMultiValues;
	private final boolean useSimpleNames;
	private final boolean flattenSubfields;

	public FieldRowConverter(ReportDefinition report, String tenant, String tableName, boolean expandMultiValues,
		boolean useSimpleNames, boolean flattenSubfields)
	{
		this.report = report;
		this.tenant = tenant;
		this.tableName = tableName;
		this.expandMultiValues = expandMultiValues;
		this.useSimpleNames = useSimpleNames;
		this.flattenSubfields = flattenSubfields;
	}

	@Override
	public List<ColumnDefinition> resolve(ColumnDefinition field) throws ReportException
	{
		// The list holds at most one column; a field without an alias gives none.
		List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
		String alias = field.get("alias");
		if (StringUtils.isEmpty(alias))
			return columns;
		String type = field.get("type");
		String lower = StringUtils.ifEmpty(type, "").toLowerCase();
		String name = alias;
		String xpath = "/data/" + alias;
		// Matches both instance and multi-instance types, in any case. Alias Worker of type
		// Multi-Instance with flattened subfields gives column Worker.descriptor and xpath
		// /data/Worker/descriptor.
		if (lower.contains("instance"))
		{
			if (flattenSubfields)
				name = alias + ".descriptor";
			xpath = xpath + "/descriptor";
		}
		else if (lower.equals("currency"))
		{
			xpath = xpath + "/value";
		}
		ColumnDefinition col = report.createColumn();
		col.set("TableName", tableName);
		// Only the column name is made simple; xpath and other:alias keep the alias as given.
		// Worker.descriptor becomes Worker_descriptor.
		col.set("ColumnName", useSimpleNames ? name.replaceAll("[^A-Za-z0-9_]", "_") : name);
		// Falls back to string when the mapper gives no type, as for a field without one.
		col.set("DataTypeName", StringUtils.ifEmpty(WqlTypeMapper.toColumnType(type), "string"));
		col.set("Description", field.get("descriptor"));
		col.set("BaseCatalogName", tenant);
		col.set("BaseSchemaName", "WQL");
		col.set("other:ID", field.get("id"));
		col.set("other:alias", alias);
		col.set("other:wqltype", type);
		col.set("other:xpath", xpath);
		// The repeat is the field's own node, one level above its descriptor.
		if (expandMultiValues && lower.equals("multi-instance"))
			col.set("other:subrepeat", "/data/" + alias);
		columns.add(col);
		return columns;
	}
}

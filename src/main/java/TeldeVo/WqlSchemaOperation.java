/*
 * Describes a custom WQL query as a schema operation. appendBody writes the operation name and the
 * XML-escaped query, appendOperation adds a single GET operation, and createTableDescriptor marks
 * the table as a custom WQL view. createColumns turns the select items and then the prompts into
 * column definitions. Each select item gives one or more columns, chosen by its kind and by the
 * type found in typeDefinitions or relatedTypeDefinitions; currency and instance types split into
 * sub-columns addressed by xpath. Ordinals are 1-based in insertion order, so field columns
 * precede prompt columns.
 */
package TeldeVo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

class WqlSchemaOperation extends OperationBase
{
	private String dataSourceName;
	private String schemaName;
	private TypeMapper typeMapper;
	private String wql;
	private ArrayList<WqlQuery.SelectItem> fields;
	private ArrayList<WqlQuery.QueryParameter> prompts;
	private HashMap<String,FieldInfo> typeDefinitions;
	private HashMap<String,HashMap<String,FieldInfo>> relatedTypeDefinitions;
	
	public WqlSchemaOperation(String dataSourceName, String schemaName, TypeMapper typeMapper, String wql, ArrayList<WqlQuery.SelectItem> fields, ArrayList<WqlQuery.QueryParameter> prompts, HashMap<String,FieldInfo> typeDefinitions, HashMap<String,HashMap<String,FieldInfo>> relatedTypeDefinitions)
	{
		this.dataSourceName = dataSourceName;
		this.schemaName = schemaName;
		this.typeMapper = typeMapper;
		this.wql = wql;
		this.fields = fields;
		this.prompts = prompts;
		this.typeDefinitions = typeDefinitions;
		this.relatedTypeDefinitions = relatedTypeDefinitions;
	}

	@Override
	protected void appendBody(StringBuilder rdxBody) throws ReportException
	{
		rdxBody.append("  <api:set attr=\"operationName\" value=\"ExecuteWQLSchema\" />\r\n");
		
		String escaped = StringUtils.escapeXml(wql);
		// Backslashes are doubled after XML escaping, so a query containing a\b is written as a\\b
		// in the attribute value.
		escaped = escaped.replace("\\", "\\\\");
		rdxBody.append("  <api:set attr=\"wql\" value=\"" + escaped + "\" />\r\n");
	}
	
	@Override
	protected void appendOperation(StringBuilder rdxOps, String httpMethod, String connectUrl, SoapTableDescriptor table) throws ReportException
	{
		// Only GET produces an operation; other methods add nothing.
		if (!httpMethod.equals("GET"))
			return;
		
		// The given connectUrl is not used; a fixed name goes to the base class instead.
		super.appendOperation(rdxOps, httpMethod, "workdayadoExecuteOperation", table);
	}
	
	@Override
	protected SoapTableDescriptor createTableDescriptor(String dataSourceName, String tableName, String serviceName) throws ReportException
	{
		ArrayList<String> attrs = new ArrayList<String>();
		// The attribute name and its value are added as consecutive entries.
		attrs.add("other:isCustomWQL");
		attrs.add("true");
		
		return new SoapTableDescriptor(dataSourceName, tableName, serviceName, "VIEW", null, "A custom view created with CreateWQLSchema", false, attrs);
	}

	@Override
	protected ColumnDefinition2[] createColumns(String dataSourceName, String tableName, String serviceName) throws ReportException
	{
		ArrayList<ColumnDefinition2> result = new ArrayList<ColumnDefinition2>();
		
		// Fields come first, so prompt ordinals continue after the last field column.
		addFieldColumns(result);
		addPromptColumns(result);
		
		return result.toArray(new ColumnDefinition2[0]);
	}

	private void addFieldColumns(ArrayList<ColumnDefinition2> result) throws ReportException
	{
		for (WqlQuery.SelectItem field : fields)
		{
			String xpath = "/data/" + field.alias;
			String columnNameBase = field.alias;
			// An item with no name gets an empty type; a named item missing from typeDefinitions
			// throws NullPointerException here.
			String wqlType = (field.name == null ? "" : typeDefinitions.get(field.name).type);
			
			switch (field.kind)
			{
			case BasicField:
				addColumn(result, columnNameBase, wqlType, xpath);
				break;
			case RelatedFields:
				// A multi-instance related item keeps one column; otherwise each related field
				// gets its own column named base.alias at xpath base/alias.
				if (wqlType.equalsIgnoreCase("Multi-instance"))
				{
					// Multi-instance fields stay a single column
					addColumn(result, columnNameBase, wqlType, xpath);
				}
				else
				{
					// One column per related field
					for (WqlQuery.FieldAlias relatedField : field.relatedFields)
					{
						// The type comes from the related field's own definition under the parent
						// item's name, not from the parent's type.
						wqlType = (relatedTypeDefinitions.get(field.name).get(relatedField.fieldName).type);
						addColumn(result, columnNameBase + "." + relatedField.alias, wqlType, xpath + "/" + relatedField.alias);
					}
				}
				break;
			case Formula:
				// COUNT is always a BIGINT typed numeric; other formulas take the item's type,
				// with currency split into value and currency columns and every other type a
				// DOUBLE.
				if (StringUtils.equalsIgnoreCase(field.function, "COUNT"))
				{
					addColumnOfType(result, columnNameBase, Types.BIGINT, "numeric", xpath);
				}
				else if (wqlType.equalsIgnoreCase("currency"))
				{
					addColumnOfType(result, columnNameBase + ".value", Types.DECIMAL, wqlType, xpath + "/value");
					addColumnOfType(result, columnNameBase + ".currency", Types.VARCHAR, wqlType, xpath + "/currency");
				}
				else
				{
					addColumnOfType(result, columnNameBase, Types.DOUBLE, wqlType, xpath);
				}
				break;
			// Items of any other kind add no column.
			default:
				break;
			}
		}
	}

	private void addColumn(ArrayList<ColumnDefinition2> result, String columnName, String wqlType, String xpath)
	{
		// Currency becomes two columns, e.g. alias Pay gives Pay.value as DECIMAL at
		// /data/Pay/value and Pay.currency as VARCHAR at /data/Pay/currency.
		if (wqlType.equalsIgnoreCase("currency"))
		{
			addColumnOfType(result, columnName + ".value", Types.DECIMAL, wqlType, xpath + "/value");
			addColumnOfType(result, columnName + ".currency", Types.VARCHAR, wqlType, xpath + "/currency");
		}
		else if (wqlType.equalsIgnoreCase("Self referencing instance") || wqlType.equalsIgnoreCase("Single instance"))
		{
			// Instance references become .id and .descriptor string columns under the same xpath.
			addColumnOfType(result, columnName + ".id", Types.VARCHAR, wqlType, xpath + "/id");
			addColumnOfType(result, columnName + ".descriptor", Types.VARCHAR, wqlType, xpath + "/descriptor");
		}
		else
		{
			String sqlType = WqlTypeMapper.toColumnType(wqlType);
			int sqlTypeInt;
			// Types that WqlTypeMapper does not map fall back to VARCHAR.
			if (sqlType == null)
				sqlTypeInt = Types.VARCHAR;
			else
				sqlTypeInt = SqlTypes.toJdbcType(sqlType);
			addColumnOfType(result, columnName, sqlTypeInt, wqlType, xpath);
		}
	}

	private void addColumnOfType(ArrayList<ColumnDefinition2> result, String columnName, int sqlTypeInt, String wqlType, String xpath)
	{
		Hashtable<String,String> other = new Hashtable<String,String>();
		other.put("other:xpath", xpath);
		other.put("other:wqltype", wqlType);
		
		// The ordinal is the current list size plus one, so the first column is 1; type name, size
		// and decimal digits all come from typeMapper for the chosen JDBC type.
		result.add(new ColumnDefinition2(
				result.size() + 1,
				dataSourceName,
				schemaName,
				columnName,
				columnName,
				sqlTypeInt,
				typeMapper.typeName(sqlTypeInt),
				typeMapper.columnSize(sqlTypeInt),
				typeMapper.decimalDigits(sqlTypeInt),
				false, false, false,
				true, true, false, false,
				"A column discovered from the WQL query", // description
				null,
				other));
	}
	
	private void addPromptColumns(ArrayList<ColumnDefinition2> result)
	{
		for (WqlQuery.QueryParameter prompt : prompts)
		{
			Hashtable<String,String> other = new Hashtable<String,String>();
			other.put("other:wqltype", prompt.type);
			other.put("other:internalname", prompt.name);
			
			int sqlTypeInt;
			String wqlType = prompt.type;
			
			// Prompt types are compared ignoring case, and any type not listed becomes VARCHAR.
			if (wqlType.equalsIgnoreCase("Date"))
				sqlTypeInt = Types.DATE;
			else if (wqlType.equalsIgnoreCase("Time"))
				sqlTypeInt = Types.TIME;
			else if (wqlType.equalsIgnoreCase("DateTimeZone"))
        		sqlTypeInt = Types.TIMESTAMP;
			else if (wqlType.equalsIgnoreCase("Boolean"))
				sqlTypeInt = Types.BOOLEAN;
			else if (wqlType.equalsIgnoreCase("Numeric"))
				sqlTypeInt = Types.DOUBLE;
			else
				sqlTypeInt = Types.VARCHAR;
			
			// The suffix keeps prompt column names apart from field columns, e.g. prompt Start
			// becomes Start_Prompt; the plain name is kept in other:internalname.
			String name = prompt.name + "_Prompt";
			
			result.add(new ColumnDefinition2(
					result.size() + 1,
					dataSourceName,
					schemaName,
					name,
					name,
					sqlTypeInt,
					typeMapper.typeName(sqlTypeInt),
					typeMapper.columnSize(sqlTypeInt),
					typeMapper.decimalDigits(sqlTypeInt),
					false, false, false,
					true, true, false, false,
					"The value of the " + prompt.name + " query parameter",
					null,
					other));
		}
	}
}

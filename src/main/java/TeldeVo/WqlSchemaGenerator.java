package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WqlSchemaGenerator extends SchemaGeneratorBase implements ColumnSource
{
	private String schemaName;
	private ArrayList<WqlQuery.SelectItem> wqlFields;

	@Override
	public String getDescription()
	{
		return "";
	}
	
	@Override
	public void generate(ReportDefinition rd) throws ReportException
	{
		initialize(rd);
		
		String schemaName = rd.getValue("TableName");
		String wql = rd.getValue("WQL");
		String params = rd.getValue("Parameters");
		boolean writeToFile = StringUtils.toBoolean(rd.getValue("WriteToFile"), true);
		
		// Store the output file name in the options
		if (writeToFile)
			options.set("FileName", StringUtils.combinePath(connection.getOutputDirectory(), schemaName + "")
			    );
		
		if (StringUtils.isNullOrEmpty(schemaName))
			throw ErrorBuilder.invalidInput("Failed when creating schema. {0}", "A TableName is required");
		if (StringUtils.isNullOrEmpty(wql))
			throw ErrorBuilder.invalidInput("Failed when creating schema. {0}", "A WQL query is required");
		
		ArrayList parsedParams = WqlQuery.QueryParameter.parseList(params);
		
		// Parse the WQL query and get its data source
		WqlQuery query = new WqlQuery(wql, parsedParams);
		query.parse();
		String source = query.getFromSource();
		
		if (StringUtils.isNullOrEmpty(source))
			throw ErrorBuilder.invalidQuery("Failed when creating schema. {0}", "Could not extract data source from WQL query");
		
		// Resolve the schema name for the data source
		this.schemaName = new SchemaNameResolver().resolve(importer, options, getSession(), source);
		
		// Get the list of fields
		this.wqlFields = query.getSelectItems();
		
		// Build the map of fields
		HashMap<String, FieldInfo> map = buildFieldMap();

		// Build the maps of related fields
		HashMap<String, HashMap<String, FieldInfo>> relatedMap = buildRelatedFieldMaps(map);
		
		// Import the schema
		String serviceName = connection.getServiceName();
		String host = "";
		TypeMapper port = connection.getEndpoint();
		WqlSchemaOperation wqlSchemaOp = new WqlSchemaOperation(serviceName, host, port,
			wql, wqlFields, parsedParams, map, relatedMap);
		options.set("TableName", schemaName);
		options.set("SimplifyNames", "false");
		importer.importSchema(wqlSchemaOp, options);
	}

	private HashMap<String, FieldInfo> buildFieldMap() throws ReportException 
	{
		HashSet<String> fields = new HashSet();
		for (WqlQuery.SelectItem si : wqlFields)
		{
			if (si.name == null)
				continue;
			fields.add(si.name);
		}
		
		FieldLoader loader = new FieldLoader();
		return loader.load(importer, options, getSession(), schemaName, fields);
	}
	
	private HashMap<String, HashMap<String, FieldInfo>> buildRelatedFieldMaps(
		HashMap<String, FieldInfo> map) throws ReportException
	{
		HashMap<String, HashMap<String, FieldInfo>> allRelatedMaps = new HashMap();
		for (WqlQuery.SelectItem si : wqlFields)
		{
			// Skip all field type except related fields
			if (si.kind != WqlQuery.SelectKind.RelatedFields)
				continue;
			
			// Skip if alias is already loaded
			if (allRelatedMaps.containsKey(si.alias))
				continue;
			
			// Make sure the field is in the main table
			if (!map.containsKey(si.name))
				throw SchemaException.fromMessage(ErrorBuilder.format("Failed when creating schema. {0}", 
					new Object[] {"Could not find fields related to [" + si.name + "]"}).getText());
			
			// Load related fields for the reference field (sub table)
			String refSchemaName = map.get(si.name).referenceSchema;
			RelatedFieldsLoader loader = new RelatedFieldsLoader();
			HashMap<String, FieldInfo> relatedMap =
				loader.fetchFields(importer, options, getSession(), schemaName, refSchemaName);
			allRelatedMaps.put(si.name, relatedMap);
			
			// Add the fields to the map if they don't exist.
			for (WqlQuery.FieldAlias fa : si.relatedFields)
			{
				if (!relatedMap.containsKey(fa.fieldName))
					relatedMap.put(fa.fieldName, new FieldInfo(null, fa.fieldName, "Multi-instance"));
			}
		}
		return allRelatedMaps;
	}
}

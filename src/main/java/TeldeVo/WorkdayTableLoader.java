/*
 * Builds the columns of Workday data-source tables from the metadata REST API and writes them into
 * the report. For each descriptor, buildColumns reads connection settings and then runs request
 * rounds whose rows arrive in processRow. Phase 0 (the data source) stages prompt columns and
 * records the filter alias and date support. Phase 1, or 2 with split tables, stages field
 * columns, and further 50-field pages are fetched in parallel. Batched allFields queries then read
 * prompt flags to drop columns, after which the staged columns are sorted, uniquely named and
 * committed, followed by optional date prompt columns.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Loads the columns for a Workday table descriptor from the metadata API.
 */
public class WorkdayTableLoader extends MetadataFilterConnection implements
		CountCallback, ColumnSource {

	/**
	 * Name of the descriptor currently being built; buildColumns replaces it with each
	 * descriptor's own name.
	 */
	private String tableName = "";
	private boolean splitTables;
	private boolean expandMultiValues;
	/**
	 * Offset for the fields request in split mode; -1 unless the descriptor gives
	 * other:splitRangeMin.
	 */
	private int splitRangeMin = -1;
	private int maxThreads;
	private int timeout;
	/**
	 * Passed to every uniqueName call, so standard, field and date columns of one table draw names
	 * from the same map; reset for each descriptor.
	 */
	private HashMap<String, String> aliasMap = new HashMap<String, String>();
    /**
     * Staging list filled during processRow and handed to the paged fetcher, then filtered and
     * sorted before commit. Columns committed straight to the report never enter it.
     */
    private ArrayList<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
    private JsonPostHandler handler;
    // This is the base filter alias for the table
	private String filterAlias;
    /**
     * Set from the data-source row in phase 0 and read at the end of buildColumns, so the
     * data-source round must run first. An error row clears both flags.
     */
    private boolean supportsEffectiveDate;
    private boolean supportsEntryDate;
    /**
     * Tells processRow which round's rows are arriving: 0 data source, 1 fields, 2 fields with
     * split tables.
     */
    private int phase;
    /**
     * Field total from the fields response; a value over 50 causes the remaining pages to be
     * fetched.
     */
    private int totalCount;
    /**
     * Bits from parseMetadataFilterFlags: 1 adds calculatedFieldFunction to the flag queries, 2
     * skips Multi-instance fields, 4 keeps only fields flagged true.
     */
    private int flags;
    private FieldRowConverter rowConverter;		

	@Override
	public void execute(ReportDefinition rpt)
			throws ReportException {
		initialize(rpt, true);

		tableName = rpt.getParameter("tablename");

        SoapTableDescriptor[] tables = null;
		try {
			// A failed lookup is rethrown wrapped before any column is built.
			tables = connection.queryMetadata(null, "WQL", tableName);
		} catch (Exception e) {
			throw SchemaException.wrap((Throwable) e);
		}

		// build the columns for every descriptor returned for the table
		for (SoapTableDescriptor t : tables) {
			// buildColumns and processRow both read the inherited table field, so it is set before
			// each build.
			table = t;
			buildColumns(rpt);
		}
	}

	/**
	 * Order matters: settings and row converter first, then the data-source round, the split-only
	 * standard columns, the fields round, filtering, and last the sorted commit and date columns.
	 */
	private void buildColumns(ReportDefinition rpt)
			throws ReportException {

        tableName = table.getName();
        
        // check if we need to split all MI values
        splitTables = ConnectionSettings.useSplitTables(connection);
        // check if we need to expand MI values
        expandMultiValues = ConnectionSettings.expandMultiValues(connection);
        
        // 10 threads and a timeout of 60 are the fallbacks given to StringUtils.toInt.
        maxThreads = StringUtils.toInt(connection.getProperty("MaxThreads"), 10);
        timeout = StringUtils.toInt(connection.getProperty("Timeout"), 60);

        flags = parseMetadataFilterFlags();
        
        // rebuild the alias map
        aliasMap = new HashMap<String, String>();
        columns = new ArrayList<ColumnDefinition>();
        
        boolean supportSystemDataTypes = StringUtils.toBoolean(connection.getProperty("SupportNativeDataType"), false);
    	boolean _useSimpleNames = ConnectionSettings.useSimpleNames(connection);
    	boolean _flattenSubfields = ConnectionSettings.flattenSubfields(connection);
    	
        rowConverter = new FieldRowConverter(rpt, connection.getTenant(), tableName, expandMultiValues, 
        		_useSimpleNames, _flattenSubfields);        
        
        // check if we have standard table
        boolean nonStandardTable = !StringUtils.toBoolean(table.get("IsStandardTable"), false);
        
        // disable multi-threading if we have to return extra fields
        if (ExtraFieldsOption.isEnabled(connection))
            maxThreads = 1;
        
        // read the split offset; the workdayID column is added after the data source step
        if (splitTables)
        {
            // Read only in split mode; addFieldColumns appends this offset to the fields URL.
            splitRangeMin = StringUtils.toInt(table.get("other:splitRangeMin"), -1);
        }
        // check if we need to add import column for MI values
        else if (expandMultiValues)
        {
            // This workdayIDIndex key is staged, so it is sorted and renamed with the fields. In
            // split mode, addStandardColumns commits it directly instead.
            ColumnDefinition col = rpt.createColumn();
            col.set("TableName", tableName);
            col.set("ColumnName", "workdayIDIndex");
            col.set("DataTypeName", "integer");
            col.set("IsKey", "true");
            col.set("BaseCatalogName", connection.getTenant());
            col.set("BaseSchemaName", "WQL");
            col.set("IsStandardColumn", "true");
            col.set("other:FilterAlias", filterAlias);
            columns.add(col);
        }
        
        addDataSourceColumns(rpt, table);
        
        // add the workdayID column
        if (splitTables)
            addStandardColumns(rpt);
        
        addFieldColumns(rpt, table);
        
        // Must follow addFieldColumns, because the flag queries are built from the staged columns'
        // other:ID values.
        filterVisibleColumns(rpt);

        // sort columns so that we alphabetize them while avoiding conflicts
        ColumnDefinition[] arrayToSort = columns.toArray(new ColumnDefinition[0]);
        StringUtils.sort(arrayToSort, new ColumnComparator(expandMultiValues));
        for(ColumnDefinition def: arrayToSort)
        {
	        // now add to framework columns collection
	        String colName = def.get("ColumnName");
	        String wqlName = BaseTable.uniqueName(aliasMap, colName);
	        
	    	ColumnDefinition col = rpt.current();
	    	col.setModified(false);
	    	// Values set after this copy override the copied ones, so the unique name replaces the
	    	// staged ColumnName.
	    	StringUtils.copyRow(def, col, false);
	    	
	    	String wqlAlias = def.get("other:alias");
	        if ("lastFunctionallyUpdated".equals(wqlAlias))
	        {
	        	col.set("other:IsTimeCheckColumn", "true");
	        	col.set("other:CanOrderTimeCheckColumn", "true");
	        }
	        // A field aliased workdayID is the key, as the split path's standard column is.
	        if ("workdayID".equals(wqlAlias))
	        	col.set("IsKey", "true");
	    	
	    	col.set("ColumnName", wqlName);
	    	col.set("IsReadOnly", "true");
	    	// IsStandardTable defaults to false when missing, which marks every column of that
	    	// table "false".
	    	col.set("IsStandardColumn", (nonStandardTable) ? "false" : "true");
	    	col.set("other:FilterAlias", filterAlias);
	    	if (supportSystemDataTypes)
	    	    col.set("SystemDataType", col.get("other:wqltype"));
	    	rpt.commit();
        }
        
    	// Date prompt columns come last and bypass filtering and sorting.
    	if (supportsEffectiveDate)
    	{
    		addDateColumn(rpt, "effectiveAsOfDate");
    		addDateColumn(rpt, "effectiveAsOfMoment");
    	}
    	
    	if (supportsEntryDate)
    	{
    		addDateColumn(rpt, "entryDate");
    		addDateColumn(rpt, "entryMoment");
    	}
	}

	/**
	 * Requests the data-source record as a single row at path /, flattening the filter and
	 * parameter arrays under the aliases that phase 0 reads back with getCount and getAt.
	 */
	private void addDataSourceColumns(ReportDefinition rpt, SoapTableDescriptor table) throws ReportException {
		
		ArrayList<String> rowPaths = new ArrayList<String>();
        rowPaths.add("/");    
        
        Hashtable<String,String> columnPathToAlias = new Hashtable<String, String>();      
       
        columnPathToAlias.put("/dataSourceFilters/alias", "filterAlias");
        columnPathToAlias.put("/requiredParameters/type", "requiredParameterTypes");
        columnPathToAlias.put("/requiredParameters/alias", "requiredParameterAliases");
        columnPathToAlias.put("/optionalParameters/type", "optionalParameterTypes");
        columnPathToAlias.put("/optionalParameters/alias", "optionalParameterAliases");
        
        // Build the URL for this end point using the parameters passed
        String url = buildRootUrl() + "/dataSources/" + 
        	table.get("other:ID");
        // Set before execute so processRow treats the rows as data-source rows.
        phase = 0;
        requestParams.set("URL", url);
        handler = new JsonPostHandler(rpt, requestParams, this);
        handler.configureWriter(rowPaths, columnPathToAlias, 2);
        try 
        {
            handler.execute();
        }
        catch(Exception e) 
        {
            throw SchemaException.create((Throwable) e).setLoggable(false);
        }		
	}
	
    private void addFieldColumns(ReportDefinition rpt, SoapTableDescriptor table) throws ReportException
    {
        
        ArrayList<String> rowPaths = new ArrayList<String>();
        rowPaths.add("/data");    
        
        Hashtable<String,String> columnPathToAlias = new Hashtable<String, String>();      
       
        columnPathToAlias.put("/total", "@total");
        
        // Build the URL for this end point using the parameters passed
        String url = buildRootUrl() + "/dataSources/" + 
        	table.get("other:ID") + "/fields" +        	
        	"?limit=" + 50;

	    // check if we need to append offset for split routine
	    if (splitTables)
	        url = appendOffsetParam(url, splitRangeMin);
        
	    // Phase 2 makes processRow skip workdayID and lastFunctionallyUpdated, which
	    // addStandardColumns already committed.
	    phase = (splitTables) ? 2 : 1;
        requestParams.set("URL", url);
        handler = new JsonPostHandler(rpt, requestParams, this);
        handler.configureWriter(rowPaths, columnPathToAlias, 2);
        try 
        {
            handler.execute();
        }
        catch(Exception e) 
        {
            throw SchemaException.create((Throwable) e).setLoggable(false);
        }
     
        // for split routines we may have processed all values
        // if not, we will process remaining pages here
        if (!splitTables && totalCount > 50)
        {
	        // Example: a total of 120 gives blockCount (120+49)/50 = 3, so offsets 50 and 100 are
	        // queued; offset 0 was the request above.
	        ParallelRequestRunner rte = new ParallelRequestRunner(
	        		maxThreads, timeout, 50);
	        
	        PagedResultFetcher rh = new PagedResultFetcher(url, columns, flags, rowConverter);
	        
    		// fetch remaining blocks
    		int blockCount = (totalCount + 50 - 1) / 50;
    		ArrayList<Integer> offsets =  new ArrayList<Integer>(); 
    		for(int i = 1; i < blockCount; i++)
    		{
    			int offset = i * 50;
    			
    			// add offset as input parameter for pool
    			offsets.add(Integer.valueOf(offset));
    		}
    		
    		rte.run(rpt, requestParams, rh, offsets);
        }
    }    
    
    /**
     * Drops columns according to the prompt flags looked up for their fields.
     */
    private void filterVisibleColumns(ReportDefinition rpt) throws ReportException 
    {
        ParallelRequestRunner rte = new ParallelRequestRunner(
        		maxThreads, timeout, 50);
        
        // Its promptFlags map, from WQL alias to boolean, is read after run returns.
        PromptCalculationHandler rh = new PromptCalculationHandler();
        ArrayList<UrlPostData> queries = buildQueries(flags);
        rte.run(rpt, requestParams, rh, queries);
        
        // now filter columns
        ArrayList<ColumnDefinition> oldColumns = columns;
        columns = new ArrayList<ColumnDefinition>();
        for(ColumnDefinition col: oldColumns)
        {
            String wqlAlias = col.get("other:alias");
            // Columns with an empty other:alias are always kept.
            boolean canAdd = StringUtils.isEmpty(wqlAlias);
            
            if (!canAdd)
            {
                // Without flag 4, an alias absent from the map is kept, one flagged true is kept
                // and one flagged false is dropped. With flag 4, an absent alias is dropped too.
                boolean hasFlag = rh.promptFlags.containsKey(wqlAlias);
                // flag 4: only keep fields explicitly flagged
                if ((flags & 4) != 0)
                    canAdd = hasFlag && rh.promptFlags.get(wqlAlias);
                else
                    canAdd = !hasFlag || rh.promptFlags.get(wqlAlias);
            }
            
            if (canAdd)
                columns.add(col);
        }
        
    }
    
    /**
     * Packs field IDs 50 to a query into the IN list of an allFields query posted to /data,
     * skipping columns without other:ID. Example: 120 IDs give queries of 50, 50 and 20, and no
     * IDs give an empty list.
     */
    private ArrayList<UrlPostData> buildQueries(int flags) throws ReportException
    {
        StringBuilder names = new StringBuilder();
        int fieldCount = 0;
       
        // batch the field ids into queries of at most 50 fields
        ArrayList<UrlPostData> ret = new ArrayList<UrlPostData>();

	    for(ColumnDefinition col : columns)
	    {
	        // A full batch is flushed before the 51st ID is added; a final batch of exactly 50 is
	        // flushed after the loop.
	        if (fieldCount == 50)
	        {
	            String sql = StringUtils.format((((flags & 1) != 0) ? 
	                "SELECT WQLAlias, built_InPrompts, calculatedFieldFunction FROM allFields WHERE field in ({0})" :
	                "SELECT WQLAlias, built_InPrompts FROM allFields WHERE field in ({0})") ,
	                names.toString());

	            // add URL to list
	            ret.add(new UrlPostData(buildRootUrl() + "/data" +
	            		"?limit=" + 50, 
	            		sql));

	            names.setLength(0);
	            fieldCount = 0;
	        }

	        String fid = col.get("other:ID");
	        if (StringUtils.isEmpty(fid))
	            continue;
	        
	        if (names.length() > 0)
	           names.append(",");
	        names.append(fid);
	        fieldCount++;
	    }

	    if (names.length() > 0)
	    {
	        String sql = StringUtils.format((((flags & 1) != 0) ? 
	            "SELECT WQLAlias, built_InPrompts, calculatedFieldFunction FROM allFields WHERE field in ({0})" :
	            "SELECT WQLAlias, built_InPrompts FROM allFields WHERE field in ({0})") ,
	            names.toString());

	        // add URL to list
	        ret.add(new UrlPostData(buildRootUrl() + "/data" +
		    		"?limit=" + 50, sql));
	    }
	    
	    return ret;
    }
    
	/**
	 * Commits split-mode key columns straight to the report ahead of all sorted columns:
	 * workdayID, workdayIDIndex when multi-values are expanded, and lastFunctionallyUpdated as the
	 * time-check column. Their names pass through aliasMap before any field's name.
	 */
	private void addStandardColumns(ReportDefinition rpt) throws ReportException {
		// add the workdayID column
		ColumnDefinition col = rpt.current();
		col.set("TableName", tableName);
		col.set("ColumnName", BaseTable.uniqueName(aliasMap, "workdayID"));
		col.set("DataTypeName", "string");
		col.set("IsKey", "true");
		col.set("IsReadOnly", "true");
		col.set("BaseCatalogName", connection.getTenant());
		col.set("BaseSchemaName", "WQL");
		col.set("IsStandardColumn", "true");
		col.set("other:wqltype", "Text");
		col.set("other:alias", "workdayID");
		col.set("other:xpath", "/data/workdayID");
		col.set("other:FilterAlias", filterAlias);
		rpt.commit();
		
		// check if we need to add import column for MI values
		if (expandMultiValues)
		{
		    col = rpt.current();
		    col.set("TableName", tableName);
		    col.set("ColumnName", BaseTable.uniqueName(aliasMap, "workdayIDIndex"));
		    col.set("DataTypeName", "integer");
		    col.set("IsKey", "true");
		    col.set("IsReadOnly", "true");
		    col.set("BaseCatalogName", connection.getTenant());
		    col.set("BaseSchemaName", "WQL");
		    col.set("IsStandardColumn", "true");
	        col.set("other:FilterAlias", filterAlias);
		    rpt.commit();
		}

		col = rpt.current();
		col.set("TableName", tableName);
		col.set("ColumnName", BaseTable.uniqueName(aliasMap, "lastFunctionallyUpdated"));
		col.set("DataTypeName", "datetime");
		col.set("BaseCatalogName", connection.getTenant());
		col.set("BaseSchemaName", "WQL");
		col.set("IsReadOnly", "true");
		col.set("IsStandardColumn", "true");
		col.set("other:wqltype", "Date");
		col.set("other:xpath", "/data/lastFunctionallyUpdated");
		col.set("other:alias", "lastFunctionallyUpdated");
		col.set("other:FilterAlias", filterAlias);
    	col.set("other:IsTimeCheckColumn", "true");
    	col.set("other:CanOrderTimeCheckColumn", "true");
		rpt.commit();
	}
	
	/**
	 * Adds an optional date or timestamp prompt column.
	 */
	private void addDateColumn(ReportDefinition rpt, String promptName) throws ReportException{
		
		ColumnDefinition f = rpt.current();
		
		// effectiveAsOfDate becomes a date prompt and effectiveAsOfMoment a timestamp prompt.
		boolean isDate = promptName.contains("Date");
		String dateType =  isDate ? "date" : "timestamp";
		
		f.set("TableName", tableName);
        f.set("ColumnName", BaseTable.uniqueName(aliasMap, promptName));
        f.set("DataTypeName", dateType);
        
        f.set("BaseCatalogName", connection.getTenant());
        f.set("BaseSchemaName", "WQL");         

        f.set("IsReadOnly", "true");
        f.set("IsStandardColumn", "true");   
        f.set("other:FilterAlias", filterAlias);
        
		f.set("other:PromptName", promptName);
    	f.set("other:PromptType", dateType);
    	f.set("other:PromptOptional", "true");  
		
		rpt.commit();
	}
	
	/**
	 * Stages one prompt column per parameter. In model mode the parameters are flattened names
	 * such as prefix + index + .alias; otherwise they are parallel lists named prefix + Aliases
	 * and prefix + Types.
	 */
	private void addPromptColumns(ReportDefinition rpt, ColumnDefinition paramList, 
		String prefix, boolean required, boolean useModel) throws ReportException 
	{

		int paramCount  = 0;
		
		// in the new model we look at the list of elements to figure out
		// arrays
		if (useModel) 
		{
			// The count is the highest index plus one, taken from the text between the prefix and
			// the next dot. Example: names with indexes 0 and 2 give 3, and a non-numeric index is
			// read through toInt with 0 as the fallback.
			String[] elementNames = paramList.getNames();
			for(String elementName: elementNames) 
			{
				if (elementName.startsWith(prefix)) 
				{
					String indexValue = elementName.substring(prefix.length());
					indexValue = indexValue.substring(0, indexValue.indexOf('.'));
					int val = StringUtils.toInt(indexValue, 0);
					paramCount = Math.max(paramCount, val + 1);		
				}	
			}
		}
		else 
		{
			// The count comes from the Types list, and the Aliases list is read at the same
			// indexes.
			paramCount  = paramList.getCount(prefix + "Types");
		
		}
	   
		
		for (int i = 0; i < paramCount; i++) 
		{
			String cname;
			String typeWQL;
			
			if (useModel)
			{
				cname = paramList.get(prefix + i + ".alias");
				typeWQL = paramList.get(prefix + i + ".type");
			}
			else
			{
				cname = paramList.getAt(prefix + "Aliases", i);
				typeWQL = paramList.getAt(prefix + "Types", i);
			}
			
			// skip the "from" parameter
			if (StringUtils.areEqual(cname, "from"))
			    continue;
			
			// Each column is named alias + _Prompt, with the alias as PromptName; a parameter
			// named from was skipped just before.
			ColumnDefinition f = rpt.createColumn();
			f.set("TableName", tableName);

			f.set("ColumnName", cname + "_Prompt");
			// Unmapped WQL types become string, and timestamp is narrowed to date for prompts.
			String columnType = WqlTypeMapper.toColumnType(typeWQL);
			if (columnType == null)
				columnType = "string";
			else if (StringUtils.areEqual(columnType, "timestamp"))
				columnType = "date";
			f.set("DataTypeName", columnType);
			f.set("TableName", tableName);
			f.set("BaseCatalogName", connection.getTenant());
			f.set("BaseSchemaName", "WQL");
			f.set("DataTypeName", columnType);
			f.set("other:FilterAlias", filterAlias);
			f.set("other:PromptName", cname);
			f.set("other:PromptOptional", required ? "false" : "true");
			f.set("other:wqltype", typeWQL);
			
			// A type containing instance in any case gets the WID guidance text. date,
			// datetimezone, boolean and numeric get their format text, and anything else is
			// described as text.
			String typeLookup = StringUtils.toLower(typeWQL);
			String promptDesc;
			
			if (typeLookup.contains("instance"))
				promptDesc = "This prompt column refers to the " + cname
						+ " business object. A Workday ID (WID) "
						+ "is required -- descriptor names are not accepted. "
						+ "Use the workdayID column from the corresponding "
						+ "lookup table to find valid WID values.";				
			else if (StringUtils.areEqual(typeWQL, "date"))
				promptDesc = "This prompt column expects a date value (YYYY-MM-DD format). "
						+ "It does not refer to a business object and does not require a WID lookup.";
			else if (StringUtils.areEqual(typeWQL, "datetimezone"))
				promptDesc = "This prompt column expects a datetime value (YYYY-MM-DDTHH:MM:SSZ format). "
						+ "It does not refer to a business object and does not require a WID lookup.";
			else if (StringUtils.areEqual(typeWQL, "boolean"))
				promptDesc = "This prompt column expects a boolean value (true or false). "
						+ "It does not refer to a business object and does not require a WID lookup.";
			else if (StringUtils.areEqual(typeWQL, "numeric"))
				promptDesc = "This prompt column expects a numeric value. "
						+ "It does not refer to a business object and does not require a WID lookup.";
			else
				promptDesc = "This prompt column expects a text value. "
						+ "It does not refer to a business object and does not require a WID lookup.";
			
			f.set("Description", promptDesc);
			
			// for multi-instance columns set proper type
			if (StringUtils.areEqual(typeWQL, "multi-instance"))
			{
				// Rewritten after the description, so the description still sees the original
				// type; other types pass through unchanged.
				typeWQL = "multipleid";
			}
			// check for single instance type
			else if (StringUtils.areEqual(typeWQL, "single instance"))
			{
				typeWQL = "singleid";
			}
			f.set("other:PromptType", typeWQL);
			columns.add(f);			
		}

		
	}

	/**
	 * Handles each response row according to phase; rows in any other phase are ignored.
	 */
	@Override
	public void processRow(ReportDefinition rparams)
			throws ReportException {

		// get the data
		ColumnDefinition rowData = rparams.current();
		
		switch (phase) {
		case 0: {
			
		    // check if we have any error		
			if (!StringUtils.isEmpty(rowData.get("@errors.error")) ||
			    !StringUtils.isEmpty(rowData.get("@error")))
			{
				// An error row disables both date prompt sets and sets the handler to ignore
				// errors, so no prompt columns come from this data source.
				supportsEffectiveDate = false;
				supportsEntryDate = false;
				handler.ignoreErrors = true;
				break;
			}
		    
		    // check the dataSourceFilters for the table alias
		    String origTableAlias = table.get("other:alias");
		    // The connection may map the table alias to a preferred filter, and that filter's
		    // position among the filterAlias values picks it. Example: values A and B with B
		    // configured give match 1.
		    origTableAlias = ConnectionSettings.getDataSourceFilter(connection, origTableAlias);
		    
		    
		    int match = -1;
		    
		    // check if we have an override for something other than Base
		    if (!StringUtils.isEmpty(origTableAlias)) {
			    for (int i = 0; i < rowData.getCount("filterAlias"); i++) {
			    	String filterAlias = rowData.getAt("filterAlias", i);
			    	if(StringUtils.areEqual(filterAlias, origTableAlias)){
			    		match = i;
			    		break;
			    	}
			    }
		    }
		    // no matching filter, use the first one if a filter is required
		    if(match == -1 && StringUtils.toBoolean(rowData.get("filterIsRequired"), false)){
		    	// With no configured match, the first filter is used only when filterIsRequired is
		    	// true; otherwise the top-level parameter lists are read.
		    	match = 0;
		    }
		    
		    if(match != -1){
		    	// The chosen filter's alias becomes filterAlias for every column set afterwards,
		    	// and its own parameter lists supply the prompts.
		    	filterAlias = rowData.getAt("filterAlias", match);

			    addPromptColumns(rparams, rowData, "dataSourceFilters." + match + 
			    	".requiredParameters.", true, true);
			    addPromptColumns(rparams, rowData, "dataSourceFilters." + match + 
			    	".optionalParameters.", false, true);
		    
		    }else{
			    addPromptColumns(rparams, rowData, "requiredParameter",
			    		true, false);
			    addPromptColumns(rparams, rowData, "optionalParameter",
			    		false, false);
		    }
		    
		    
	    	supportsEffectiveDate = StringUtils.toBoolean(rowData.get("supportsEffectiveDate"), false);
	    	supportsEntryDate = StringUtils.toBoolean(rowData.get("supportsEntryDate"), false);
		    
			break;
		}
		
		case 1: 
		case 2: {
			
            // An error row in a fields response throws and aborts the build.
            WorkdayErrorParser.throwIfError(rowData, ServiceType.METADATA);
			
            // Only rows carrying @total update totalCount, which addFieldColumns checks after the
            // first page.
            if (!StringUtils.isEmpty(rowData.get("@total")))
                totalCount = StringUtils.parseInt(rowData.get("@total"));
            
            String htmlName = rowData.get("alias");
            if ((phase == 2) && 
                (StringUtils.areEqual(htmlName, "workdayID") ||
                StringUtils.areEqual(htmlName, "lastFunctionallyUpdated")))
                break;
            
            // check if we can skip field based on type
            if (((flags & 2) != 0) &&
                StringUtils.areEqual(rowData.get("type"), "Multi-instance"))
                break;
            
            // The converter may yield several definitions for one field, and each is staged.
            for(ColumnDefinition def : rowConverter.resolve(rowData))        
                columns.add(def);
            
			break;
		}
		
		default: {
			break;
		}
		}

	}

	@Override
	public String getName() {
		
		return "";
	}


}

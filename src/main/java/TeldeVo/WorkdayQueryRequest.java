/*
 * Builds a SOAP request for one table query from table and column metadata and the parsed SELECT,
 * posts it over HTTP and turns the streamed XML response into rows. execute assembles the envelope
 * from the reference request, criteria, filter and response-group parts, then sets up the response
 * parser and sends the request. Response chunks arrive in onChunk and go into a ChunkedByteSink
 * that is given this object as its character sink; onChars passes the text to the parser, which
 * has this object as its listener. processRow reads the prompt values, enum columns and expander
 * that execute sets up, so execute must run first.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class WorkdayQueryRequest extends ColumnTypeChecks implements ResponseListener, CountCallback, ColumnSource, CharSink {
	
	/**
	 * Parser for the response XML; execute creates a new one each call, and onChars writes into
	 * it.
	 */
	private PagedResponseHandler xmlWriter;
	/**
	 * Collects raw response chunks in 4096-byte blocks, decoded as UTF-8 and handed back to this
	 * object as characters.
	 */
	private ChunkedByteSink byteSink;
	/**
	 * Parallel to fieldValues: the name and value of each prompt other than ReferenceID, keeping
	 * only the first prompt seen for each column; processRow writes these fixed values into every
	 * row.
	 */
	private ArrayList<String> fieldNames;
	private ArrayList<String> fieldValues;
	/**
	 * Lowercased names of columns flagged other:enumattrparent; when a row holds several values
	 * for one of them, processRow keeps only the first.
	 */
	private ArrayList<String> enumAttributes;
	/**
	 * Non-null only when multi-value expansion is enabled and the query is not a count; when set,
	 * processRow hands each row to it instead of finishing the row itself.
	 */
	private MultiValueExpander idIndex;
	/**
	 * The first exception thrown while writing response chunks; once it is set, later chunks are
	 * dropped, and execute rethrows it after the exchange closes.
	 */
	private Exception error;
	
	@Override
	public String getName() {
		return "";
	}
	
	/**
	 * Runs the whole query in one call. The body children are written in a fixed order: reference
	 * request, criteria, filter, response group. A count query that asks for a further page
	 * returns before any request is sent.
	 */
	@Override
	public void execute(ReportDefinition rd) throws ReportException {
		
		initialize(rd, false);
				
        SqlStatement stmt = (SqlStatement) rd.getAttribute("query");
        FromClause referenceClause = ((SelectNode) stmt.getQuery()).getFrom();
        
		SoapTableDescriptor[] queryTables = null;
		
		try {
			queryTables = connection.queryMetadata(connection.getCatalog(), referenceClause.getSchema(), referenceClause.getTable());
		}
		catch (Exception ex) {
			throw SchemaException.wrap(ex);
		}
		
		// An empty match stops the query with the FROM alias in the message; when several tables
		// match, only the first descriptor is used.
		if (queryTables.length == 0) {
        	throw SchemaException.of(ErrorBuilder.format("Could not find table: {0}", referenceClause.getAlias()).build());
        }
		
		SoapTableDescriptor desc = queryTables[0];
					
		// The schema name, not the table name, selects the service definition and the request URL
		// below.
		String selectedTableName = desc.getSchemaName();
		
		int defaultPageSize = getPageSize(desc.getTableName());
		
		ColumnDefinition2[] columns = null;
		
		try {
			columns = connection.queryPrompts(desc.getCatalogName(), desc.getSchemaName(), desc.getTableName());
			
		}
		catch (Exception ex) {
			throw SchemaException.wrap(ex);
		}
		
		PromptMetadata promptColumns = new PromptMetadata(columns);
		
		String wsdlVers = getWsdlVersion();
			
		ServiceDefinition serviceDefinition = WsdlRepository.forContext(connection, this).getService(selectedTableName).config;
		
		MessageElement requestDefinition = null;
		
		ElementDefinition responseTypeInfo = null;
		
		// Both attributes must name entries of the service definition, the request as an element
		// and the response as a type, or the query fails.
		String requestName = desc.getAttribute("other:requestelement");
		String responseName = desc.getAttribute("other:responsetype");
		
		if (!serviceDefinition.elements.containsKey(requestName) || !serviceDefinition.types.containsKey(responseName)) {
			throw SchemaException.of(ErrorBuilder.format("Unable to find appropriate request for table: [{0}]", referenceClause.getAlias()).build());
		}
		
		requestDefinition = serviceDefinition.elements.get(requestName);
	
		responseTypeInfo = serviceDefinition.types.get(responseName).complexDef;
		// Non-blank only on follow-up pages; it becomes the Page element of the filter and makes a
		// count query return early.
		String nextPage = rd.getParameter("rows@next");

		// When other:childxpath is set, rows come from that child path, and the table's own path
		// is kept as a second parse path.
		String xpath = "/Envelope/Body/" + desc.getAttribute("other:xpath");
		String additionalXpath = null;
		String subXpath = desc.getAttribute("other:childxpath");
		// Defaults to true when the attribute is absent. When true, buildFilterXml derives include
		// flags from the response type's data paths instead of from the row xpath, and
		// UseDefaultIncludes is consulted.
		boolean spoofResponse = StringUtils.parseBoolean(desc.getAttribute("other:isresponseroot"), true);
		
		MessageElement filterItem = null;
		MessageElement groupItem = null;
		MessageElement criteriaItem = null;
		
		int criteriaColPos = -1;
		
		// The index of the first column with a non-blank other:xpath; only count queries use it,
		// to find the root element of the response.
		for (int it = 0; it < columns.length; it++) {
			if (!StringUtils.isBlank(columns[it].getAttribute("other:xpath"))) {
				
				criteriaColPos = it;
				break;
			}
		}
		
		if (subXpath != null) {
			additionalXpath = xpath;
			xpath = "/Envelope/Body/" + subXpath;
		}
		
		boolean blankXpath = StringUtils.isBlank(subXpath);
				
		// Only element-only request types are scanned. When several children start with
		// Request_Criteria, the last one wins, because the loop does not break.
		if (requestDefinition.definition.contentType == ContentType.ElementOnly){

			for (MessageElement cItem : requestDefinition.definition.getChildren()) {

				if (cItem.name.equals("Response_Filter")) {

					filterItem = cItem;
				}
				else if (cItem.name.equals("Response_Group")){

					groupItem = cItem;
				}
				else if (cItem.name.startsWith("Request_Criteria")){
					
					criteriaItem = cItem;
				}
				
			}
		}

		HashMap<String, ColumnDefinition2> criteriaCols = mapCriteria(columns);
		
		String dateFormats = connection.getProperty("PreferredDateFormats");
		
		boolean convertGmt = StringUtils.parseBoolean(connection.getProperty("ConvertDateTimeToGMT"), false);

		// The DateParams is cached in the session, so every query in a session shares one base
		// date; the first query creates it. Tenant-based connections get a fixed parsed base date;
		// the others get the current time minus one day.
		DateParams entryParams = (DateParams) SessionUtil.getSession(rd).getAttribute("wddateparams");
		
		boolean dateParamsMissing = (entryParams == null);
		
		
		if(dateParamsMissing) {
			
			entryParams = new DateParams();
			SessionUtil.getSession(rd).setAttribute("wddateparams", entryParams);
			
			synchronized (entryParams) {
				
				if(SessionUtil.isTenantBased(connection)) {
					
					entryParams.baseDate = DateFormatter.parse("2026-01-01T00:00:00-0500");
				}
				else {
					entryParams.baseDate = DateFormatter.now();
					entryParams.baseDate.addDays(-1);
				}
			}
		}

		
		DateFormatter modifiedDefltVal = DateFormatter.parse(connection.getProperty("SOAPLastModifiedDefaultStart"), dateFormats, convertGmt);
		
		PromptSource promptSource = new PromptSource();
		
		promptSource.a(connection.getLogger());		
		promptSource.a(connection.getProperty("PreferredDateFormats"));
		promptSource.a(convertGmt);
		promptSource.a(promptColumns);
		
		// Passes a clone of the session's base date, so the builder works on its own copy and not
		// on the shared session instance.
		RequestCriteriaBuilder criteriaBuilder = new RequestCriteriaBuilder(criteriaCols, promptSource, modifiedDefltVal, (DateFormatter) entryParams.baseDate.clone(), dateFormats, convertGmt);
		
		List<Criterion> prompts = criteriaBuilder.buildCriteria((SelectNode) stmt.getQuery());
		
		String referenceReqXml = criteriaBuilder.buildReferenceRequest(desc, serviceDefinition, prompts, ConnectionSettings.soapAllowRequiredInputs(connection));
		String responseGroupXml = criteriaBuilder.buildResponseGroupXml(desc, serviceDefinition, prompts);
		
		// Holds the alias of the first count function in the select list; a non-blank value turns
		// this into a count query, which sends Count 1, skips paging and reads only Total_Results.
		String recordCountVal = getCountValue(((SelectNode) stmt.getQuery()).getItems());

		boolean hasRecordCountVal = !StringUtils.isBlank(recordCountVal);

		StringBuilder filterXmlVars = new StringBuilder();
		
		// The entry date time is resolved on every call, but it is stored in the session only when
		// this call created the DateParams.
		String dateParam = resolveEntryDate(entryParams, prompts);
		
		if(dateParamsMissing) {
			
			synchronized(entryParams) {
				entryParams.entryDateTime = dateParam;
			}
		}
		
		

		// The filter holds an optional effective date, the entry date time, Page when continuing,
		// and Count. Count is 1 for count queries and otherwise the page size unless that equals
		// 100; for example, a page size of 250 gives Count 250, while 100 writes no Count.
		if (filterItem != null) {

			filterXmlVars.append("      <bsvc:").append(filterItem.name).append(">\r\n");
		
			String effectiveDate = resolveEffectiveDate(prompts);		
			
			if(!StringUtils.isBlank(effectiveDate)) {
				filterXmlVars.append("        <bsvc:As_Of_Effective_Date>").append(effectiveDate).append("</bsvc:As_Of_Effective_Date>\r\n");
			}
		
			filterXmlVars.append("        <bsvc:As_Of_Entry_DateTime>").append(dateParam).append("</bsvc:As_Of_Entry_DateTime>" + "\r\n");
			
			if (!StringUtils.isBlank(nextPage)) {

				filterXmlVars.append("        <bsvc:Page>").append(nextPage).append("</bsvc:Page>\r\n");
			}

			if (hasRecordCountVal) {

				filterXmlVars.append("        <bsvc:Count>1</bsvc:Count>\r\n");
			}
			else if(defaultPageSize != 100) {

				filterXmlVars.append("        <bsvc:Count>").append(defaultPageSize).append("</bsvc:Count>\r\n");
			}

			filterXmlVars.append("      </bsvc:").append(filterItem.name).append(">\r\n");
		}
		
		Hashtable<String, String> referencedColumns = new Hashtable<>();
		// Fills referencedColumns with the lowercased names of the selected columns plus path
		// segments from their xpaths; appendFilterElements checks it to decide which include flags
		// are true.
		collectReferencedFields(columns, new PromptMetadata(columns), referencedColumns, ((SelectNode) stmt.getQuery()).getItems());
		
		StringBuilder responseGroup = new StringBuilder();
		
		StringBuilder requestCriteria = new StringBuilder();
		
		String useDefaultIncludes = connection.getProperty("UseDefaultIncludes");
		boolean defaultIncludesExist = false;
		// Hardcoded Include/Exclude flags for this table, or an empty string when the table has
		// none; IgnoreHardcodedIncludes may clear them below.
		String defaultIncludes = buildIncludeFlags(desc.getTableName(), "      ");


		fieldNames = new ArrayList<>();
		fieldValues = new ArrayList<>();

		if(prompts != null) {

			for(Criterion con : prompts) {

				if(con.type != Criterion.CriterionType.ReferenceID && !fieldNames.contains(con.columnName)) {

					fieldNames.add(con.columnName);
					fieldValues.add(con.value);
				}
			}
		}


		// This block runs only when no reference request was built. UseDefaultIncludes ("*" or a
		// comma list of table names, matched case-insensitively) is checked only when
		// spoofResponse is true; a match means no response group or include flags are written.
		// Otherwise IgnoreHardcodedIncludes, with the same syntax, drops the hardcoded flags so
		// that flags are derived from the columns instead.
		if(StringUtils.isBlank(referenceReqXml)) {

			if (spoofResponse) {

				if("*".equals(useDefaultIncludes)) {

					defaultIncludesExist = true;
				}
				else if(!StringUtils.isBlank(useDefaultIncludes)){

					String[] xmlRoots = StringUtils.splitList(useDefaultIncludes, ",");

					for(String rootStr : xmlRoots) {

						if(StringUtils.equalsIgnoreCase(rootStr, desc.getTableName())) {

							defaultIncludesExist = true;
							break;
						}
					}
				}
			}

			if(!defaultIncludesExist) {

				String ignoreIncludeStr = connection.getProperty("IgnoreHardcodedIncludes");

				if("*".equals(ignoreIncludeStr)) {

					defaultIncludes = "";
				}
				else if(!StringUtils.isBlank(ignoreIncludeStr)){

					String[] xmlRoots = StringUtils.splitList(ignoreIncludeStr, ",");

					for(String rootStr : xmlRoots) {

						if(StringUtils.equalsIgnoreCase(rootStr, desc.getTableName())) {

							defaultIncludes = "";
							break;
						}
					}
				}
			}
		}
		
		// When any prompt is of type Criteria, the criteria element is opened here and filled from
		// the prompts; its closing tag is added further down.
		boolean requestCriteriaExists = criteriaBuilder.containsType(prompts, Criterion.CriterionType.Criteria);

		if (criteriaItem != null && requestCriteriaExists) {
			
			requestCriteria.append("      <bsvc:").append(criteriaItem.name).append(">\r\n");
			
			requestCriteria.append(criteriaBuilder.buildCriteriaXml(criteriaItem, prompts));
		}
		
		// Include flags go into Response_Group when the request has one, and otherwise into the
		// criteria element. Inside the group, the builder's response-group XML comes first, then
		// the hardcoded flags, then flags derived by buildFilterXml.
		if (!defaultIncludesExist) {
			if (groupItem != null) {

				responseGroup.append("      <bsvc:").append(groupItem.name).append(">\r\n");


				if(!StringUtils.isBlank(responseGroupXml)) {
					responseGroup.append(responseGroupXml);
				}
				else {

					if (!StringUtils.isBlank(defaultIncludes)) {

						responseGroup.append(defaultIncludes);
					}
					else {

						responseGroup.append(buildFilterXml("      ", groupItem, spoofResponse, xpath, responseTypeInfo, referencedColumns, promptColumns, blankXpath));
					}
				}

				responseGroup.append("      </bsvc:").append(groupItem.name).append(">\r\n");
			}
			else if (criteriaItem != null) {

				if(!requestCriteriaExists) {
					requestCriteria.append("      <bsvc:").append(criteriaItem.name).append(">\r\n");
				}

				boolean isCustomFormat = false;

				// With no hardcoded flags, only the first criteria child whose type has an
				// Include* or Exclude* child is written, wrapped in its own element, with flags
				// from buildFilterXml.
				if (StringUtils.isBlank(defaultIncludes)) {

					boolean foundIncludeFlag = false;

					for (MessageElement outerChild : criteriaItem.definition.getChildren()) {

						ElementDefinition childReqType = outerChild.definition;

						for (MessageElement child : childReqType.getChildren()) {
							if (child.name.startsWith("Include") || child.name.startsWith("Exclude")) {

								foundIncludeFlag = true;
								isCustomFormat = true;
								break;
							}
						}

						if (foundIncludeFlag) {

							requestCriteria.append("        <bsvc:").append(outerChild.name).append(">\r\n");

							requestCriteria.append(buildFilterXml("        ", outerChild, spoofResponse, xpath, responseTypeInfo, referencedColumns, promptColumns, blankXpath));

							requestCriteria.append("        </bsvc:").append(outerChild.name).append(">\r\n");

							break;
						}
					}

				}
				else {

					requestCriteria.append(defaultIncludes);
					isCustomFormat = true;
				}

				// If the criteria element was opened only for flags, got none, and the schema does
				// not mark it optional, it is discarded; the close below is then skipped too.
				if(!requestCriteriaExists && !isCustomFormat && !criteriaItem.isOptional()) {
					requestCriteria.setLength(0);
				}
			}
		}

		// requestCriteria has content only after the criteria element was opened, and that happens
		// only when criteriaItem is non-null, so the name is available here.
		if(requestCriteria.length() > 0) {
			requestCriteria.append("      </bsvc:").append(criteriaItem.name).append(">\r\n");
		}
				
		StringBuilder builder = new StringBuilder();
				
		// Scheme 1 sends the user, password and tenant in a SOAP security header; every other
		// scheme sends a bearer token from oauthaccesstoken instead.
		int authSchemeId = ConnectionSettings.getAuthSchemeId(connection);
		
		builder.append("<soapenv:Envelope" + " xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bsvc=\"urn:com.workday/bsvc\">" + "\r\n");

		if(authSchemeId == 1) {
			
			builder.append(buildSoapHeader(connection.getProperty("user"), connection.getProperty("password"), connection.getProperty("Tenant")));
		}

		builder.append("  <soapenv:Body>" + "\r\n");
		// The request element carries the WSDL version as its bsvc:version attribute.
		builder.append("    <bsvc:").append(requestDefinition.name).append(" bsvc:version=\"").append(wsdlVers).append("\">" + "\r\n");

		if(!StringUtils.isBlank(referenceReqXml)) {
			builder.append(referenceReqXml);
		}		
		
		builder.append(requestCriteria);
		builder.append(filterXmlVars);
		builder.append(responseGroup);		


		builder.append("    </bsvc:").append(requestDefinition.name).append(">" + "\r\n");
		builder.append("  </soapenv:Body>" + "\r\n");
		builder.append("</soapenv:Envelope>" + "\r\n");
		
		// The parser gets false as its second argument for count queries and true otherwise.
		byteSink = new ChunkedByteSink(4096, "utf-8", null, this);
		xmlWriter = new PagedResponseHandler(rd, !hasRecordCountVal);
		xmlWriter.setXmlSettings(XmlSettings.of(0));

		// RowID is passed as the field only when that column exists; otherwise the expander gets
		// null.
		if(!hasRecordCountVal && ConnectionSettings.expandMultiValues(connection)) {

			String fieldsUsed = null;

			if(promptColumns.hasColumn("RowID")) {


				fieldsUsed = "RowID";
			}

			idIndex = new MultiValueExpander(fieldsUsed, "IDIndex", ConnectionSettings.getExpandMultiValueLimit(connection));
		}
				
		List<String> paths = new ArrayList<>();
		Hashtable<String, String> map = new Hashtable<>();
		
		Hashtable<String, String> aggregateMap = new Hashtable<>();		
		
		enumAttributes = new ArrayList<>();
		

		if (hasRecordCountVal) {			

			// a count query only reads the total from the response results
			if(!StringUtils.isBlank(nextPage)) return;

			// The root is the column xpath up to and including its first slash. For example,
			// "Get_Items_Response/Response_Data/Item" gives "Get_Items_Response/", and the total
			// is read from .../Get_Items_Response/Response_Results/Total_Results into the count
			// alias.
			String value = columns[criteriaColPos].getAttribute("other:xpath");

			String rootElement = value.substring(0, value.indexOf('/') + 1);
			
			map.put("/Envelope/Body/" + rootElement + "Response_Results/Total_Results", recordCountVal);
			paths.add("/Envelope/Body/" + rootElement + "Response_Results");
			xmlWriter.setPaths(paths);
		}
		else {
			
			paths.add(xpath);

			if(additionalXpath != null) {
				paths.add(additionalXpath);
			}

			xmlWriter.setPaths(paths);
			
			// Only columns without other:iscriteria are mapped from a response path to their
			// lowercased name, aggregate columns in a separate map; criteria columns get their
			// values from fieldValues in processRow.
			String xSlash = "";
			
			for (ColumnDefinition2 col : columns) {

				String cOpt = col.getAttribute("other:iscriteria");

				if (StringUtils.isBlank(cOpt)) {
					
					String val = col.getAttribute("other:xpath");

					xSlash = "/Envelope/Body/" + val;
					
					String aggregateVal = col.getAttribute("other:aggregatetype");

					if (!StringUtils.isBlank(aggregateVal)) {

						aggregateMap.put(xSlash, col.getName().toLowerCase());
					}
					else {

						map.put(xSlash, col.getName().toLowerCase());
					}
					
					cOpt = col.getAttribute("other:enumattrparent");
					
					if(StringUtils.parseBoolean(cOpt, false)) {
						
						enumAttributes.add(col.getName().toLowerCase());
					}
					
					// A column with other:expandgroup is registered in the expander under that
					// group value.
					cOpt = col.getAttribute("other:expandgroup");

					if(idIndex != null && !StringUtils.isBlank(cOpt)) {

						idIndex.addValue(col.getName(), cOpt);
					}
				}
			}
		}					
		
		xmlWriter.setIncludeRoot(false);
		xmlWriter.setValueMap(map);
		xmlWriter.setAggregateMap(aggregateMap);
		xmlWriter.setRootName("root");
		xmlWriter.setSkipEmpty(true);
		
		xmlWriter.setListener(this);
		
		settings.setProperty("sensitiveurlparams", "wsse:Password");
		
		HttpRequest request = new HttpRequest(settings, SessionUtil.getCredentials(rd));
		// A response that ends with this chunked-transfer error is not treated as a failure.
		String[] ignore = {"Chunked data is incomplete"};
		request.setIgnoredErrors(ignore);
		request.setContentType("text/xml");
		request.setChunked(true);
		
		if(authSchemeId != 1) {
			
			request.setAuthorization("Bearer " + connection.getProperty("oauthaccesstoken"));
		}
		
		String url = buildServiceBaseUrl(selectedTableName);	
		
		
		request.setUrl(url);
		
		// Chunks are delivered through onChunk while execute waits in the call below; the exchange
		// is closed in the finally block on every path.
		HttpExchange req = new HttpExchange(request);
		req.setBody(builder.toString());
		req.setListener(this);
		
		try {
			req.execute();
		}
		catch (Exception ex) {
			
			String err = StringUtils.messageOf(ex);
			
			// An invalid-ID failure is rethrown with its message wrapped in a ServiceException;
			// any other failure is wrapped unchanged.
			if(err.contains("is not a valid ID value for type")) {
				
				throw SchemaException.withCause(new ServiceException(err), ex);
			}
			else {
				
				throw SchemaException.wrap(ex);
			}
		}
		finally {
			req.close();
		}
		

		// Exceptions from writing chunks are not thrown out of the exchange, so they are checked
		// only once it has finished.
		if (error != null) {

			throw SchemaException.wrap(error);
		}
		
	}
	
	/**
	 * Returns the alias of the first function call whose name contains "count", or null when there
	 * is none. For example, SELECT COUNT(*) AS n returns "n"; an unaliased count returns whatever
	 * getAlias gives.
	 */
	private static String getCountValue(NodeList2<SelectItem> items) {

		String recordCountVal = null;

		for (SelectItem item : items) {

			if(item instanceof FunctionCall) {
				

				if(StringUtils.contains(item.getName(), "count")) {

					recordCountVal = item.getAlias();
					break;
				}
			}
		}
		return recordCountVal;
	}
	
	/**
	 * Looks up the comma list for the table and writes one element per name, indented two more
	 * spaces: true when the name starts with Include, false otherwise. For example,
	 * "Include_A,Exclude_B" gives Include_A true and Exclude_B false. An unknown table gives an
	 * empty string.
	 */
	private static String buildIncludeFlags(String desc, String indent) {

		StringBuilder xml = new StringBuilder();

		if(WorkdayXmlPaths.includeFlagsByElement.containsKey(desc)) {

			String list = WorkdayXmlPaths.includeFlagsByElement.get(desc);

			for(String str : StringUtils.splitList(list, ",")) {

				xml.append(indent).append("  <bsvc:").append(str).append(">");
				xml.append(str.startsWith("Include") ? "true" : "false");
				xml.append("</bsvc:").append(str).append(">\r\n");
			}
		}

		return xml.toString();
	}
	
	/**
	 * Walks the type tree, pushing and popping element names on path so that each call returns
	 * with path unchanged. If a level has leaf children, their paths are added and each non-leaf
	 * *_Data child is followed only through single-child chains; a level with no leaves recurses
	 * into every *_Data child.
	 */
	private void collectDataPaths(ElementDefinition requestDef, SourceLocation path, List<String> dataPaths) {

		boolean leafCount = false;

		for(MessageElement subChild : requestDef.getChildren()) {

			if(subChild.isLeaf()) {

				leafCount = true;
				path.push(subChild.name);
				dataPaths.add(path.toString());
				path.pop();
			}
		}

		if(!leafCount) {

			for(MessageElement subChild : requestDef.getChildren()) {

				if(subChild.name.endsWith("_Data")) {

					path.push(subChild.name);
					collectDataPaths(subChild.definition, path, dataPaths);
					path.pop();
				}
			}
		}
		else {

			for(MessageElement subChild : requestDef.getChildren()) {

				if(subChild.name.endsWith("_Data") && !subChild.isLeaf()) {

					path.push(subChild.name);
					collectSingleDataPath(subChild.definition, path, dataPaths);
					path.pop();
				}
			}

		}
	}
	
	/**
	 * Follows a chain of elements that each have exactly one child and records the leaf's path;
	 * any level with zero or several children ends the walk without adding anything.
	 */
	private void collectSingleDataPath(ElementDefinition requestDef, SourceLocation path, List<String> dataPaths) {

		if(requestDef.getChildren().size() == 1) {

			MessageElement child = requestDef.getChildren().get(0);

			if(child.isLeaf()) {

				path.push(child.name);
				dataPaths.add(path.toString());
				path.pop();
			}
			else {

				path.push(child.name);
				collectSingleDataPath(child.definition, path, dataPaths);
				path.pop();
			}
		}
	}
	
	/**
	 * Collects the *_Data segments after Response_Data into path: the first is kept whole, and
	 * later ones lose their _Data suffix. For example,
	 * ".../Response_Data/Item/Item_Data/Price_Data" gives [Item_Data, Price]. Without spoof, one
	 * pass uses the row xpath and treats path matches as wanted. With spoof, path collects the
	 * deduplicated segments of every response data path, and flags are written only by the
	 * fallback pass. The fallback pass (pathsFound false) runs whenever nothing was set and
	 * addPaddingIfEmpty holds, so with spoof and no padding the result is empty.
	 */
	private String buildFilterXml(String padding, MessageElement thisItem, boolean isSpoof, String xpath, ElementDefinition responseType, 
			Hashtable<String, String> columnNames, PromptMetadata promptColumns, boolean addPaddingIfEmpty) {

		List<String> dataPaths = new ArrayList<>();

		StringBuilder xml = new StringBuilder();

		boolean xmlHasContent = false;

		List<String> path = new ArrayList<>();

		if(!isSpoof) {

			boolean nodeFound = false;

			for(String str : StringUtils.split(xpath, '/')) {


				if(nodeFound && str.endsWith("_Data")) {

					if(path.size() == 0) {

						path.add(str);
					}
					else {

						path.add(str.substring(0, str.indexOf("_Data")));
					}
				}

				if(str.equals("Response_Data")) {

					nodeFound = true;
				}

			}

			xmlHasContent = appendFilterElements(thisItem.definition, xml, path, padding, true, columnNames, promptColumns, addPaddingIfEmpty);

			if(!xmlHasContent && addPaddingIfEmpty) {

				xml.setLength(0);
			}
		}
		else {

			SourceLocation sPath = new SourceLocation(XmlSettings.of());

			sPath.setRoot(xpath);

			collectDataPaths(responseType, sPath, dataPaths);

			for(String st : dataPaths) {

				boolean nodeFound = false;
				int iter = 0;

				for(String str : StringUtils.split(st, '/')) {


					if(nodeFound && str.endsWith("_Data")) {

						if(iter == 0) {

							if(!path.contains(str)) path.add(str);
						}
						else {

							String chkStr = str.substring(0, str.indexOf("_Data"));

							if(!path.contains(chkStr)) path.add(chkStr);
						}

						iter++;
					}

					if(str.equals("Response_Data")) {

						nodeFound = true;
					}

				}
			}

		}


		if(!xmlHasContent && addPaddingIfEmpty) {

			appendFilterElements(thisItem.definition, xml, path, padding, false, columnNames, promptColumns, addPaddingIfEmpty);
		}

		return xml.toString();

	}
	

	/**
	 * Writes one true/false element per child of region, using the name after its first underscore
	 * as the lookup key (Include_Price_Data looks up "Price_Data"). Include_Reference is always
	 * true. A child that matches a path entry gets Include true and Exclude false, or the reverse
	 * in the fallback pass when the key is not referenced. Other Include_ children are true when
	 * the key is both referenced and a column; other children are false when the key is a column
	 * but not referenced. Everything else falls back to false for Include_ and true for the rest
	 * in the first pass, reversed in the fallback pass. Only values that differ from these
	 * first-pass fallbacks count as content; with no content and addPaddingIfEmpty set, the whole
	 * buffer is cleared.
	 */
	private boolean appendFilterElements(ElementDefinition region, StringBuilder xml, List<String> path, String padding, boolean pathsFound, Hashtable<String, String> columnNames, PromptMetadata promptColumns, boolean addPaddingIfEmpty) {

		boolean xmlHasContent = false;

		for (MessageElement subChild : region.getChildren()) {

			xml.append(padding).append("  <bsvc:").append(subChild.name).append(">");
			String val = subChild.name;
			String searchKey = val.substring(val.indexOf('_') + 1);

			if(!subChild.name.equals("Include_Reference")) {

				boolean foundMatch = false;
				boolean foundJoin = columnNames.containsKey(searchKey.toLowerCase());
				boolean foundColumn = promptColumns.hasColumn(searchKey);

				for(String str : path) {

					if(subChild.name.startsWith("Include_" + str)) {

						if(!pathsFound && !foundJoin) {
							xml.append("false");
							xmlHasContent = true;
						}
						else {
							xml.append("true");
							xmlHasContent = true;
						}

						foundMatch = true;
						break;
					}
					else if(subChild.name.startsWith("Exclude_" + str)) {

						if(!pathsFound && !foundJoin) {
							xml.append("true");
							xmlHasContent = true;
						}
						else {
							xml.append("false");
							xmlHasContent = true;
						}

						foundMatch = true;
						break;
					}
				}

				if(!foundMatch && subChild.name.startsWith("Include_")) {

					if(foundJoin && foundColumn) {

						xml.append("true");
						xmlHasContent = true;
					}
					else {

						if(pathsFound) {

							xml.append("false");
						}
						else {
							xml.append("true");
							xmlHasContent = true;
						}

					}
				}
				else if(!foundMatch){

					if(!foundJoin && foundColumn) {

						xml.append("false");
						xmlHasContent = true;
					}
					else {

						if(pathsFound) {

							xml.append("true");
						}
						else {
							xml.append("false");
							xmlHasContent = true;
						}

					}

				}

			}
			else {

				xml.append("true");
				xmlHasContent = true;
			}

			xml.append("</bsvc:").append(subChild.name).append(">" + "\r\n");
		}

		if(!xmlHasContent && addPaddingIfEmpty) {

			xml.setLength(0);
		}
		return xmlHasContent;
	}
	
	/**
	 * A wildcard adds every column and ends the scan, so items after it are ignored. Function
	 * calls are searched through their nested arguments, and plain column references are added
	 * directly.
	 */
	private void collectReferencedFields(ColumnDefinition2[] columnMetadata, PromptMetadata promptMetadata, Hashtable<String, String> columnNames, NodeList2<SelectItem> items) throws ReportException {

		for(SelectItem item : items) {

			if(item instanceof WildcardColumn) {

				for(ColumnDefinition2 col : columnMetadata) {

					ColumnRef wildCardCol = new ColumnRef(col.getName());

					collectField(wildCardCol, columnNames, promptMetadata);
				}

				break;
			}

			if(item instanceof FunctionCall) {

				collectFromGroup((FunctionCall) item, columnNames, promptMetadata);
				continue;
			}

			if(item instanceof ColumnRef) {

				collectField((ColumnRef) item, columnNames, promptMetadata);
			}			
		}
	}
	
	/**
	 * Recurses through nested function calls; wildcard arguments are skipped, so only named
	 * columns inside a function are added.
	 */
	private void collectFromGroup(FunctionCall expr, Hashtable<String, String> columnNames, PromptMetadata promptMetadata) throws ReportException {

		for(Expression exp : expr.getArguments()) {

			if(exp instanceof FunctionCall) {

				collectFromGroup((FunctionCall) exp, columnNames, promptMetadata);
				continue;
			}

			if(exp instanceof ColumnRef && !(exp instanceof WildcardColumn)) {

				collectField((ColumnRef) exp, columnNames, promptMetadata);
			}
		}
	}
	
	/**
	 * Each lowercased column name is added once. For a known, non-criteria column with an xpath,
	 * the first two segments after "/Response_Data/" are also added, lowercased (15 is that
	 * marker's length). For example, "R/Response_Data/Item_Data/Price_Data/Amount" adds
	 * "item_data" and "price_data".
	 */
	private void collectField(ColumnRef col, Hashtable<String, String> columnNames, PromptMetadata promptMetadata) throws ReportException {

		if(!columnNames.containsKey(col.getName().toLowerCase())) {

			columnNames.put(col.getName().toLowerCase(), "");

			ColumnDefinition2 colDef = promptMetadata.hasColumn(col.getName()) ? promptMetadata.findColumn(col.getName()) : null;

			if(colDef != null) {

				String path = colDef.getAttribute("other:xpath");

				if(StringUtils.isBlank(path)) return;

				String checkOpt = colDef.getAttribute("other:iscriteria");				

				boolean isCriteria = !StringUtils.isBlank(checkOpt);

				if(isCriteria) {

					return;
				}

				int resultsIndex = path.indexOf("/Response_Data/");				
				String target = path.substring(resultsIndex + 15);

				String[] chunks = StringUtils.split(target, '/');

				if(chunks.length > 0 && !columnNames.containsKey(chunks[0])) {

					columnNames.put(chunks[0].toLowerCase(), "");
				}

				if(chunks.length > 1 && !columnNames.containsKey(chunks[1]) ) {

					columnNames.put(chunks[1].toLowerCase(), "");
				}
			}
		}




	}
	
	@Override
	public void onCodeText(int i, String s) {
		
	}

	@Override
	public void onError(String s, int i, String s1) {
		
	}

	@Override
	public void onCodeAt(int i, String s) {
		
	}

	@Override
	public void onIndex(int i) {

	}

	@Override
	public void onIndexedText(int i, String s) {

	}

	@Override
	public void onHeader(String s, String s1) {

	}

	@Override
	public void onTriple(int i, String s, String s1) {

	}
	
	@Override
	public void onFlagged(String s, boolean[] booleans) {

	}

	@Override
	public void onMessage(byte[] bytes, String s, String s1, String s2, boolean[] booleans) {

	}

	@Override
	public void onNamedIntText(String s, int i, String s1) {

	}

	@Override
	public void onCode(int i) {

	}

	@Override
	public void onText(String s) {

	}

	@Override
	public void onRecord(String s, String s1, String s2, String s3, String s4, boolean b) {

	}

	/**
	 * Only chunks of type 1 are written. A write failure is stored rather than thrown, every later
	 * chunk is skipped, and execute rethrows the stored failure after the exchange.
	 */
	@Override
	public void onChunk(int type, long total, int count, byte[] arr) {

		if(error != null || type != 1) return;
		
		try {
			byteSink.write(arr, 0, arr.length);
		}
		catch(Exception ex) {
			error = ex;
		}			
	}

	/**
	 * Decoded response text goes straight to the parser; its exceptions propagate to the sink that
	 * called this.
	 */
	@Override
	public void onChars(char[] data, int i, int i1) throws Exception {

		xmlWriter.write(data, i, i1);
	}
	
	/**
	 * Every row first gets the fixed prompt values, so filtered columns report the values they
	 * were filtered by. With expansion on, the expander gets the row and rd.finish is not called
	 * here; otherwise each enum-attribute column holding more than one value is cut to its first
	 * value and the row is finished.
	 */
	@Override
	public void processRow(ReportDefinition rd) throws ReportException {

		ColumnDefinition row = rd.getRow();

		for(int it = 0; it < fieldNames.size(); it++) {

			rd.setValue(fieldNames.get(it), fieldValues.get(it));
		}

		if(idIndex != null) {

			idIndex.expand(rd, null);
		}
		else {

			for(int it = 0; it < enumAttributes.size(); it++) {

				String fld = enumAttributes.get(it);

				if(row.countValues(fld) > 1) {

					row.setValue(fld, row.getAt(fld, 0));
				}
			}

			rd.finish();
		}
	}
	
}

package TeldeVo;

import java.util.ArrayList;

public class UpdateRecordHandler extends WorkdayCollectionOperation implements CountCallback
{

	private PathBuilder m_pathBuilder;
	private ResourceQueryBuilder context;
	private DataNode m_node;
	private String m_repeatXPath;

	/**
	 * Handle an insert, update or delete query using a Workday endpoint.
	 * 
	 * The flow of this method is to invoke the update, insert or delete request
	 * then read back any values that were returned in the response and update
	 * the affected rows count.
	 * 
	 * When inserting we will get back the id for the object we created.
	 * 
	 **/
	public void processUpdate(ReportDefinition rd, QueryNode query, SoapTableDescriptor table,
			PromptMetadata params) throws ReportException
	{
		this.prepare(rd);

		this.table = table;
		this.rows = params;
		context = new ResourceQueryBuilder(baseUrl, tenant, query, table, params);
		context.setTimeZone(properties.get("PreferredDateFormats"));
		context.parse();

		// The parameter names and values must be taken after parse(), which produces them.
		paramNames = context.getFilterColumns();
		paramValues = context.getFilterValues();

		// Without an updateMethod the whole record is sent back.
		String httpMethod = StringUtils.ifEmpty(table.getProperty("other:updateMethod"), "PUT");
		// A null record (one that is not found) ends processing with an affected row count of 0.
		m_pathBuilder = executeRequest(context.getRequestUrl(), query instanceof InsertStatement);
		if (m_pathBuilder == null)
			return;

		// We need the path to the repeating element so we can do operations on it.
		m_repeatXPath = table.getProperty("other:repeatPath");
		ArrayList repeatPath = PathBuilder.parsePath(m_repeatXPath);
		// For patch, we append the path of the repeating elements
		if (httpMethod.equals("PATCH"))
			m_pathBuilder.appendPath(repeatPath);
		m_node = m_pathBuilder.findOrCreate(m_pathBuilder.getRoot(), repeatPath);
		// Make sure the node for our input data has the data kind.
		if (m_node.getKind() != DataNode.DATA_KIND)
			m_node.setKind(DataNode.DATA_KIND);

		boolean execute = false;
		boolean responseResult = false; // Only for insert
		if (query instanceof InsertStatement)
		{

			insertRecord();
			execute = true;
			responseResult = true;
		}
		else if (query instanceof UpdateStatement)
		{
			execute = updateRecord();
		}
		else if (query instanceof DeleteStatement)
		{
			execute = deleteRecord(httpMethod);
		}

		// When no record matched, the affected row count is set to 0 and no request is sent.
		if (!execute)
		{
			// the record was not found
			rd.setValue("@affectedrows", "0");
			rd.commit();
			return;
		}

		// We make a request with the dataNode we've generated through the request.
		HttpRequest requestInput = createOAuthRequest(context.getRequestUrl());
		requestInput.setContentType("application/json");
		requestInput.setMethod(httpMethod);
		RequestExecutor requestProcessor = new RequestExecutor(requestInput, null);
		requestProcessor.setBody(m_pathBuilder.toString());

		try
		{
			requestProcessor.execute();
		}
		catch (ReportException e)
		{
			// A failed request is reported through handleSoapError, and the row count is set to 0
			// instead of the exception being rethrown.
			handleSoapError(requestProcessor, e);

			rd.setValue("@affectedrows", "0");
			rd.commit();
			return;
		}
		// If a responseResult, then we're doing an insert and we need to retrieve
		// the Id of the inserted record.
		// We assume only 1 repeat element per call.
		if (responseResult)
		{
			PathBuilder responseBuilder = PathBuilder.parse(requestProcessor.getResponseBody());
			DataNode idHost = responseBuilder.find(responseBuilder.getRoot(), repeatPath);
			if (idHost == null)
			{
				// no returned values
				rd.setValue("@affectedrows", "0");
				rd.commit();
				return;
			}
			// The id is read from the last repeating child, which is taken to be the record just
			// inserted.
			idHost = responseBuilder.getChild(idHost.getChild(idHost.getChildren().size() - 1), (Object) "id");
			rd.setValue("Id".toLowerCase(), idHost.getValue());
		}
		executeWithParameters();
	}

	// There are a few things happening here:
	// - collect the key paths of the query parameters
	// - add the node to the rootNode
	// - fill the added node from the query input
	private void insertRecord() throws ReportException
	{
		collectKeyPaths();
		// The new record is added as an unnamed child under the repeating node and then filled
		// from the query values.
		DataNode additionHost = m_pathBuilder.addChild((String)null, m_node);
		context.writeColumns(m_pathBuilder, additionHost);
	}

	private boolean updateRecord() throws ReportException
	{
		String strInternalId = context.getFirstValue("Id");
		// Look up the record by its Id.
		DataNode currentRecord = m_pathBuilder.findById(m_node, strInternalId);
		if (currentRecord == null)
		{
			// nothing to update! the record to update was not found
			return false;
		}
		collectKeyPaths();
		context.writeColumns(m_pathBuilder, currentRecord);
		return true;
	}

	private boolean deleteRecord(String method) throws ReportException
	{
		String strInternalId = context.getFirstValue("Id");
		// Look up the record by its Id.
		DataNode currentRecord = m_pathBuilder.findById(m_node, strInternalId);
		if (currentRecord == null)
		{
			// nothing to delete! the record to delete was not found
			return false;
		}

		// to delete we need to remove this record id we found
		m_pathBuilder.setParent(currentRecord, (DataNode)null);
		collectKeyPaths();
		return true;
	}

	/**
	 * Loop over the parameters passed in through the query and collect the
	 * paths of fields that have no idkind or internalname and are not used for
	 * insert or update.
	 * 
	 * @throws ReportException
	 */
	private void collectKeyPaths() throws ReportException
	{
		ArrayList<ArrayList> idFieldPaths = new ArrayList<ArrayList>();
		for (int n = 0; n < (rows.getColumnCount()); n++)
		{
			ColumnDefinition2 prm = rows.getColumn(n);
			// Look for params without an idkind or internalname
			if (StringUtils.isEmpty(prm.getProperty("other:idkind"))
					&& StringUtils.isEmpty(prm.getProperty("other:internalname")))
			{
				// We have no idkind or internalname in this colDef.
				// Therefore it could be a nice field field to use as a lookup
				// key.
				String xpath = prm.getProperty("other:xpath");
				if (!StringUtils.isEmpty(xpath))
				{
					// Ensure this is not a field we update
					String ops = prm.getProperty("other:operations");
					// Fields whose operations include neither INSERT nor UPDATE are kept only as
					// lookup keys.
					boolean idOnly = (!ops.contains("INSERT") && !ops.contains("UPDATE"));
					if (idOnly)
					{
						// Add it in without any repeating parts
						idFieldPaths.add(PathBuilder
								.parsePath(xpath.substring(m_repeatXPath.length())));
					}
				}
			}
		}

		// finally scan for any of these matching fields deep in the structure for each of the
		//  nodes under the root.
		for (DataNode root : m_node.getChildren())
		{
			for (ArrayList idFieldPath : idFieldPaths)
			{
				DataNode valueNode = m_pathBuilder.find(root,
						idFieldPath);
				if (valueNode == null)
				{
					continue;
				}
				// Each key value found is moved so it sits directly under its record.
				m_pathBuilder.setParent(valueNode, root);
			}
		}
	}

	@Override
	public void processRow(ReportDefinition rd) throws ReportException
	{
		executeWithParameters();
	}
}

/*
 * Runs a query against a SOAP service and emits the response as rows. execute finds the table
 * descriptor and its columns, turns the query's WHERE conditions into prompt values, fills the
 * request template into a SOAP envelope and posts it with chunked streaming. Chunks arrive in
 * onChunk and go to chunkWriter, which is built with this object; its onChars passes characters on
 * to xmlWriter, which maps element paths to lower-cased column names and also has this object as
 * listener. pendingError carries the first decoding failure out of the callbacks so execute can
 * throw it once the exchange is closed.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class WorkdaySoapQueryService extends ColumnTypeChecks
    implements ResponseListener, CountCallback, ColumnSource, CharSink
{
    private XmlResponseHandler xmlWriter;
    private ChunkedByteSink chunkWriter;
    private ArrayList<String> fieldNames;
    private ArrayList<String> fieldTypes;
    private Exception pendingError;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void execute(ReportDefinition table)
        throws ReportException
    {
        // Sets up the base state, including settings and connection, before any parameter is read.
        initialize(table, false);
        String serviceUrl = StringUtils.nullToEmpty(table.getParameter("service")).trim();
        String prompts = StringUtils.nullToEmpty(table.getParameter("template")).trim();
        // Slashes at either end are removed, so "/Response_Data/Worker/" becomes
        // "Response_Data/Worker" and joins cleanly into the paths below.
        String repeatingInstance = StringUtils.nullToEmpty(table.getParameter("repeatElement")).trim().replaceAll("^/+|/+$", "");
        // The cast assumes the query is a SELECT; any other statement fails here with a
        // ClassCastException.
        SqlStatement query = (SqlStatement)table.getObject("query");
        FromClause from = ((SelectNode)query.getQuery()).getFrom();
        SoapTableDescriptor descriptor = null;
        SoapTableDescriptor list[];
        try
        {
            // Only the first descriptor found for the table name is used; an empty result stops
            // the query with a "Could not find table" error.
            list = connection.queryMetadata(connection.getTenant(), "CustomTables", from.getTable());
        }
        catch(Exception e)
        {
            throw SchemaException.wrap(e);
        }
        if(list.length == 0)
            throw SchemaException.wrap(ErrorBuilder.format("Could not find table: {0}", new Object[] {
                from.getTable()
            }).build());
        descriptor = list[0];
        ColumnDefinition2 allPrompts[];
        try
        {
            allPrompts = connection.queryPrompts(descriptor.getCatalogName(), descriptor.getSchemaName(), descriptor.getTableName());
        }
        catch(Exception e)
        {
            throw SchemaException.wrap(e);
        }
        PromptMetadata pm = new PromptMetadata(allPrompts);
        String preferredDateFormat = connection.getProperty("PreferredDateFormats");
        boolean convertDateTimesToGMT = StringUtils.toBoolean(connection.getProperty("ConvertDateTimeToGMT"), false);
        // The criteria builder gets the prompt columns together with the date format and GMT
        // settings, so WHERE values are converted the way the connection asks.
        HashMap<String, ColumnDefinition2> promptMap = mapCriteria(allPrompts);
        PromptSource promptSource = new PromptSource();
        RequestCriteriaBuilder crits = new RequestCriteriaBuilder(promptMap, promptSource, null, null, preferredDateFormat, convertDateTimesToGMT);
        fieldNames = new ArrayList<String>();
        fieldTypes = new ArrayList<String>();
        // Each criterion adds one prompt value keyed by its column's normalized xpath and records
        // its column name and text for processRow. Two criteria on the same path keep only the
        // later value in promptList, while both stay in the name and text lists.
        List<Criterion> critList = crits.buildCriteria((SelectNode)query.getQuery());
        HashMap<String, String> promptList = new HashMap<String, String>();
        if(critList != null)
        {
            for(Criterion criterion : critList)
            {
                promptList.put(TemplateParameter.normalizeName(pm.getAttribute(criterion.columnName, "other:xpath")), criterion.value);
                fieldNames.add(criterion.columnName);
                fieldTypes.add(criterion.textValue);
            }

        }
        // Every template parameter needs a value from the WHERE clause; a missing one stops
        // execution before anything is sent.
        ArrayList<TemplateParameter> params = TemplateParameter.parseParameters(prompts);
        for(TemplateParameter param : params)
            if(!promptList.containsKey(param.name))
                throw ErrorBuilder.error("Prompt [{0}] is required, but no valid value was found in the query.", param.name);

        // Scheme 1 puts a header built from user, password and tenant into the envelope; any other
        // scheme sends the OAuth access token as a Bearer header instead.
        int authType = ConnectionSettings.getAuthSchemeId(connection);
        StringBuilder soap = new StringBuilder();
        soap.append("<soapenv:Envelope xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bsvc=\"urn:com.workday/bsvc\">\r\n");
        if(authType == 1)
            soap.append(buildSoapHeader(connection.getProperty("user"), connection.getProperty("password"), connection.getProperty("Tenant")));
        soap.append("  <soapenv:Body>\r\n");
        TemplateParameter.fillTemplate(prompts, params, promptList, soap);
        soap.append("  </soapenv:Body>\r\n");
        soap.append("</soapenv:Envelope>\r\n");
        // Response bytes are decoded as UTF-8 in 4096-byte chunks, and decoded characters come
        // back through onChars.
        chunkWriter = new ChunkedByteSink(4096, "utf-8", null, this);
        xmlWriter = new XmlResponseHandler(table);
        String numericPath = "/Envelope/Body";
        Hashtable<String, String> paths = new Hashtable<String, String>();
        Hashtable<String, String> aggPaths = new Hashtable<String, String>();
        // Only non-criteria columns map to response values. An xpath starting with "/" is joined
        // to the body path directly; any other goes under the repeating element, so "Worker_ID"
        // with "Response_Data/Worker" gives "/Envelope/Body/Response_Data/Worker/Worker_ID". Every
        // such column needs an xpath, since startsWith is called on it. Columns with an aggregate
        // type go to a separate map, and a second column on the same path replaces the first.
        for(ColumnDefinition2 prompt : allPrompts)
        {
            if(StringUtils.isNullOrEmpty(prompt.getAttribute("other:iscriteria")))
            {
                String xpath = prompt.getAttribute("other:xpath");
                String aggType = prompt.getAttribute("other:aggregatetype");
                String normalized;
                if(xpath.startsWith("/"))
                    normalized = numericPath + xpath;
                else
                    normalized = numericPath + "/" + repeatingInstance + "/" + xpath;
                if(!StringUtils.isNullOrEmpty(aggType))
                    aggPaths.put(normalized, prompt.getName().toLowerCase());
                else
                    paths.put(normalized, prompt.getName().toLowerCase());
            }
        }

        xmlWriter.setIncludeRoot(false);
        xmlWriter.setValueMap(paths);
        xmlWriter.setAggregateMap(aggPaths);
        xmlWriter.setRootName("root");
        xmlWriter.setSkipEmpty(true);
        xmlWriter.setListener(this);
        // Each element at the body path plus the repeating element is treated as one row.
        xmlWriter.setPaths(java.util.Collections.singletonList(numericPath + "/" + repeatingInstance));
        settings.set("sensitiveurlparams", "wsse:Password");
        HttpRequest client = new HttpRequest(settings, PropertyParser.parseProperties(table));
        // Failures carrying this text are passed to the client as ignored errors, so a stream that
        // ends mid-chunk is not reported with it.
        client.setIgnoredErrors(new String[] {
            "Chunked data is incomplete"
        });
        client.setContentType("text/xml");
        client.setChunked(true);
        if(authType != 1)
            client.setAuthorization("Bearer " + connection.getProperty("oauthaccesstoken"));
        String queryUrl = buildServiceBaseUrl(serviceUrl);
        client.setUrl(queryUrl);
        HttpExchange writer = new HttpExchange(client);
        // The envelope is the request body, and this object receives the exchange's events, chunks
        // among them.
        writer.setBody(soap.toString());
        writer.setListener(this);
        try
        {
            writer.execute();
        }
        catch(Exception ex)
        {
            String msg = StringUtils.messageOf(ex);
            // An invalid ID reported by the service surfaces as a ServiceException with the
            // original attached; every other failure is wrapped as is. The exchange is closed on
            // every path.
            if(msg.contains("is not a valid ID value for type"))
                throw SchemaException.withCause(new ServiceException(msg), ex);
            throw SchemaException.wrap(ex);
        }
        finally
        {
            writer.close();
        }
        // A decoding failure caught in onChunk surfaces only here, after the exchange has been
        // closed.
        if(pendingError != null)
            throw SchemaException.wrap(pendingError);
        else
            return;
    }

    /**
     * This callback and the ones after it up to onChunk have empty bodies, so the events they
     * report are ignored by this query.
     */
    @Override
    public void onCodeText(int code, String description)
    {
    }

    @Override
    public void onError(String name, int code, String description)
    {
    }

    @Override
    public void onCodeAt(int code, String description)
    {
    }

    @Override
    public void onCode(int code)
    {
    }

    @Override
    public void onIndexedText(int code, String description)
    {
    }

    @Override
    public void onHeader(String name, String value)
    {
    }

    @Override
    public void onTriple(int level, String message, String kind)
    {
    }

    @Override
    public void onFlagged(String location, boolean accept[])
    {
    }

    @Override
    public void onMessage(byte data[], String name, String details, String status, boolean accept[])
    {
    }

    @Override
    public void onText(String message)
    {
    }

    @Override
    public void onRecord(String name, String value, String expires, String domain, String path, boolean secure)
    {
    }

    @Override
    public void onIndex(int code)
    {
    }

    @Override
    public void onNamedIntText(String version, int code, String description)
    {
    }

    // Only chunks of type 1 are passed to the decoder; the first failure is kept for runQuery.
    @Override
    public void onChunk(int type, long level, int size, byte data[])
    {
        if(pendingError == null && type == 1)
            try
            {
                // The whole array is handed to the decoder, and after a failure later chunks are
                // skipped.
                chunkWriter.write(data, 0, data.length);
            }
            catch(Exception ex)
            {
                pendingError = ex;
            }
    }

    @Override
    public void onChars(char textValue[], int offset, int length)
        throws Exception
    {
        // Forwards decoded characters straight to the XML handler that builds rows from them.
        xmlWriter.write(textValue, offset, length);
    }

    @Override
    public void processRow(ReportDefinition results)
        throws ReportException
    {
        // Every row gets each criterion column set to the value used in the request, so filtered
        // columns show their WHERE values, and then the row is committed.
        for(int i = 0; i < fieldNames.size(); i++)
            results.setValue(fieldNames.get(i), fieldTypes.get(i));

        results.commit();
    }
}

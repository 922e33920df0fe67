package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;

public class WorkdayCollectionOperation extends BaseTable
{
    protected ArrayList<String> paramNames;
    protected ArrayList<String> paramValues;
    protected ArrayList<String> lookupKeys;

    @Override
    protected void initialize(ReportDefinition rows, boolean directOnly)
        throws ReportException
    {
        paramNames = new ArrayList<String>();
        paramValues = new ArrayList<String>();
        lookupKeys = new ArrayList<String>();
        super.initialize(rows, directOnly);
    }

    
    protected RestClient createOAuthRequest(String Service)
        throws ReportException
    {
        String OAuthAccessToken = settings.getSetting("token");
        if (StringUtils.isNullOrEmpty(OAuthAccessToken))
            throw ErrorBuilder.authError("AuthScheme=OAuth but no OAuth credentials found. Please set InitiateOAuth=GETANDREFRESH or provide an OAuthAccessToken.");
        RestClient client = new RestClient(settings, connection.getHttpSettings());
        client.setAuthorization("Bearer " + OAuthAccessToken);
        client.setUrl(Service);
        Hashtable settings = new Hashtable();
        settings.put("errormessagepath", new String[] {
            "/json/error"
        });
        settings.put("errorcodepath", new String[] {
            "/json/code"
        });
        client.setOptions(settings);
        return client;
    }

    
    protected ResponseDocument executeRequest(String url, boolean exceptionOn404)
        throws ReportException
    {
        RestClient client = createOAuthRequest(url);
        ResponseDocument doc = new ResponseDocument();
        RequestExecutor request = new RequestExecutor(client, doc);
        try
        {
            request.execute();
            return doc;
        }
        catch(ReportException ex)
        {
            if(request.getResponse().getStatusCode() == 404 && exceptionOn404)
                throw ex;
            handleSoapError(request, ex);
            results.setValue("@affectedrows", "0");
            results.flush();
            return null;
        }
    }

    
    protected void applyFilters(NodeTree evaluator)
        throws ReportException
    {
        for(int i = 0; i < rows.count(); i++)
        {
            String ops = rows.attributeAt(i, "other:operations");
            String xpath = rows.attributeAt(i, "other:xpath");
            boolean isAgg = StringUtils.toBoolean(rows.attributeAt(i, "other:aggregate"), false);
            if(StringUtils.isNullOrEmpty(ops) || StringUtils.isNullOrEmpty(xpath) || isAgg || ops.contains("UPDATE"))
                continue;
            @SuppressWarnings("unchecked")
            ArrayList<String> key = NodeTree.splitPath(xpath);
            TreeNode filter = evaluator.findNode(evaluator.getRoot(), key);
            if(filter != null)
                evaluator.replaceNode(filter, (TreeNode) null);
        }

    }

    
    protected void handleSoapError(RequestExecutor request, Exception ex)
        throws ReportException
    {
        if(request.getResponse().getStatusCode() == 404)
            return;
        ReportException result = SchemaException.asReportException(ex);
        if(result != null)
            throw result;
        JsonNavigator jn = new JsonNavigator();
        jn.setBuffered(true);
        try
        {
            jn.setInput(StringUtils.decode(request.getResponseBody(), StringUtils.DEFAULT_ENCODING));
            jn.parse();
        }
        catch(Exception e)
        {
            throw SchemaException.wrap(ex);
        }
        if(!jn.hasPath("/json/errors/[1]"))
            throw SchemaException.wrap(ex);
        jn.moveTo("/json/errors/[1]");
        if(!jn.hasPath("./error"))
            throw SchemaException.wrap(ex);
        if(isKnownError(jn))
            return;
        jn.moveTo("./error");
        String error = jn.getText();
        if(StringUtils.normalize(error).contains("not found: "))
            return;
        StringBuilder sb = new StringBuilder();
        jn.moveTo("/json/errors");
        int errors = jn.getChildCount();
        if(errors > 1)
            sb.append("Multiple errors occurred:\n");
        for(int i = 1; i <= errors; i++)
        {
            jn.moveTo("/json/errors/[" + i + "]");
            if(errors > 1)
                sb.append(" - ");
            if(jn.hasPath("./code"))
            {
                jn.moveTo("./code");
                sb.append("[");
                StringUtils.appendText(jn.getText(), true, sb);
                sb.append("] ");
                jn.moveTo("..");
            }
            jn.moveTo("./error");
            StringUtils.appendText(jn.getText(), true, sb);
            jn.moveTo("..");
            if(jn.hasPath("./path"))
            {
                jn.moveTo("./path");
                if(!sb.toString().endsWith("."))
                    sb.append(".");
                sb.append(" Field: ");
                StringUtils.appendText(jn.getText(), true, sb);
                jn.moveTo("..");
            }
            if(errors > 1)
                sb.append("\n");
        }

        throw SchemaException.withDetail(ex, new ServiceException(sb.toString()));
    }

    
    protected boolean isKnownError(JsonNavigator jn)
        throws ReportException
    {
        return false;
    }

    
    protected void setupConnection(QueryNode query)
        throws ReportException
    {
        FromClause from = query.getFrom();
        String catalog = StringUtils.defaultIfEmpty(from.getCatalog(), connection.getTenant());
        String schema = from.getSchema();
        String table = from.getTable();
        parsed = PropertyParser.parseTable(connection, catalog, schema, table, true, true);
        rows = PropertyParser.loadColumns((WorkdayConnection2)connection, parsed.catalog(), parsed.schema(), parsed.table());
    }

    
    protected String extractServiceName(String Service)
    {
        String result = Service.substring(1, Service.indexOf('/', 1));
        return result.substring(0, 1).toUpperCase() + result.substring(1);
    }

    
    protected ArrayList<String> findRsdFiles(ResourceStore store, String tableName)
        throws ReportException
    {
        ArrayList<String> result = new ArrayList<String>();
        if(!StringUtils.isNullOrEmpty(tableName))
        {
            String fileName = tableName.toUpperCase() + ".RSD";
            if(store.find(fileName) != null)
                result.add(fileName);
        } else
        {
            for(String fileName : store.getIndex().getNames())
            {
                String lname = fileName.toLowerCase();
                if(!lname.endsWith(".rsd") || lname.startsWith("sys_"))
                    continue;
                result.add(fileName);
            }

        }
        return result;
    }

    
    protected void applyParameters()
        throws ReportException
    {
        for(int i = 0; i < paramNames.size(); i++)
            results.setValue(paramNames.get(i), paramValues.get(i));

    }

    
    protected void resolveLookups()
        throws ReportException
    {
        ColumnDefinition row = results.getCurrentRow();
        for(String name : lookupKeys)
        {
            String token = row.get(name);
            if(!StringUtils.isNullOrEmpty(token))
                results.setValue(name, encryptCollectionToken(token, parsed.table()));
        }

    }

    
    protected void executeWithParameters()
        throws ReportException
    {
        boolean savedStatus = results.getCurrentRow().getStatus();
        ColumnDefinition bag = results.newRow();
        bag.setStatus(savedStatus);
        StringUtils.copyValues(results.getCurrentRow(), bag, false);
        results.setValue("@affectedrows", "1");
        results.flush();
        results.getCurrentRow().setStatus(savedStatus);
        applyParameters();
        StringUtils.copyValues(bag, results.getCurrentRow(), false);
        results.flush();
    }

    
    // Token layout: 4-byte hash over key, table and value, followed by the value.
    private String encryptCollectionToken(String collection, String serviceName)
        throws ReportException
    {
        int hash = 0x811c9dc5;
        hash = fnvHash(hash, "wdtokenkey");
        hash = fnvHash(hash, serviceName);
        hash = fnvHash(hash, collection);
        try
        {
            ByteWriter se = new ByteArrayWriter(4 + collection.length());
            se.writeInt(hash);
            se.writeString(collection, StringUtils.DEFAULT_ENCODING);
            return StringUtils.encodeBytes(se.toByteArray());
        }
        catch(Exception ex)
        {
            throw SchemaException.wrap(ex);
        }
    }

    public static String buildApiUrl(String Service, String Operation, SoapTableDescriptor tbl)
    {
        return Service + "/ccx/api" + tbl.getAttribute("other:apiPrefix") + "/" + Operation + tbl.getAttribute("other:apiPath");
    }

    public static String buildApiUrl(String Service, String Operation, ColumnDefinition col)
        throws ReportException
    {
        return Service + "/ccx/api" + col.get("other:apiPrefix") + "/" + Operation + col.get("other:apiPath");
    }

    public static String buildApiUrl(String Service, String Operation, ReportDefinition tbl)
        throws ReportException
    {
        return Service + "/ccx/api" + tbl.getString("other:apiPrefix") + "/" + Operation + tbl.getString("other:apiPath");
    }

    public static boolean isIdentifierQuery(SoapTableDescriptor tbl, ColumnDefinition2 col)
    {
        boolean hasOwnerRef = !StringUtils.isNullOrEmpty(tbl.getAttribute("other:ownerTable"));
        boolean hasParentRef = !StringUtils.isNullOrEmpty(tbl.getAttribute("other:parentTable"));
        String idTableName = tbl.getAttribute("other:changeTableMode");
        boolean isCollectionOnly = StringUtils.parseBoolean(tbl.getAttribute("other:collectionOnly"), false);
        String idKind = col.attribute("other:idkind");
        if(StringUtils.isNullOrEmpty(idKind))
            return false;
        if(!StringUtils.isNullOrEmpty(idTableName))
            return true;
        if(hasOwnerRef && StringUtils.textEquals(idKind, "owner"))
            return true;
        if(isCollectionOnly)
            return false;
        if(hasParentRef)
            return StringUtils.textEquals(idKind, "parent");
        if(hasOwnerRef)
            return false;
        else
            return StringUtils.textEquals(idKind, "id");
    }

    public static String validateCollectionToken(String suppliedToken, String serviceName)
        throws ReportException
    {
        byte bToken[];
        try
        {
            bToken = StringUtils.decodeBytes(suppliedToken);
        }
        catch(Exception ex)
        {
            throw ErrorBuilder.argumentError("Could not validate collection token. Must be generated by a SELECT from the same table.");
        }
        if(bToken.length <= 4)
            throw ErrorBuilder.argumentError("Could not validate collection token. Must be generated by a SELECT from the same table.");
        String token = StringUtils.bytesToString(bToken, 4, bToken.length - 4);
        int hash = 0x811c9dc5;
        hash = fnvHash(hash, "wdtokenkey");
        hash = fnvHash(hash, serviceName);
        hash = fnvHash(hash, token);
        int hdrHash;
        try
        {
            hdrHash = BinaryUtil.readInt(bToken, 0);
        }
        catch(Exception ex)
        {
            throw SchemaException.wrap(ex);
        }
        if(hdrHash != hash)
            throw ErrorBuilder.argumentError("Could not validate collection token. Must be generated by a SELECT from the same table.");
        else
            return token;
    }

    // 32-bit FNV-1a over the characters of the text.
    private static int fnvHash(int hash, String text)
    {
        int result = hash;
        for(int i = 0; i < text.length(); i++)
            result = (result ^ text.charAt(i)) * 0x1000193;

        return result;
    }
}

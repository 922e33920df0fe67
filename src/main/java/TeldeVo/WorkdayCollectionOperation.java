/*
 * Base operation for tables reached over a REST API with a bearer token. It builds request URLs
 * from table or column attributes, sends requests and parses their bodies into a PathBuilder,
 * turns JSON error bodies into readable exceptions, and writes row values and affected-row counts
 * through rowWriter. Collection tokens tie a value to a table name with a 32-bit FNV-1a hash so
 * that only a value issued for the same table passes validation. initialize must run before the
 * parameter and lookup methods, which use its lists, and setupConnection before applyFilters and
 * resolveLookups, which read rows and table.
 */
package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

public class WorkdayCollectionOperation extends BaseTable
{
    /**
     * Paired by index with paramValues: applyParameters writes paramValues.get(i) under
     * paramNames.get(i), so paramValues must hold at least as many entries.
     */
    protected ArrayList<String> paramNames;
    protected ArrayList<String> paramValues;
    /**
     * Column names whose values resolveLookups replaces with a collection token.
     */
    protected ArrayList<String> lookupKeys;
    /** The columns of the table the statement names (setupConnection). */
    protected PromptMetadata rows;

    /**
     * The parameter named rows is a ReportDefinition and shadows the PromptMetadata field of the
     * same name. The lists are replaced before the base class runs, so values gathered by an
     * earlier run are dropped.
     */
    @Override
    protected void initialize(ReportDefinition rows, boolean directOnly)
        throws ReportException
    {
        paramNames = new ArrayList<String>();
        paramValues = new ArrayList<String>();
        lookupKeys = new ArrayList<String>();
        super.initialize(rows, directOnly);
    }

    /**
     * Same as initialize with directOnly false.
     */
    protected void prepare(ReportDefinition rows)
        throws ReportException
    {
        initialize(rows, false);
    }

    
    /**
     * The token comes from the "token" setting; a missing or empty value fails with code 196611
     * before any request object exists.
     */
    protected HttpRequest createOAuthRequest(String Service)
        throws ReportException
    {
        String OAuthAccessToken = settings.get("token");
        if (StringUtils.isNullOrEmpty(OAuthAccessToken))
            throw SchemaException.translate(ErrorBuilder.create("AuthScheme=OAuth but no OAuth credentials found. Please set InitiateOAuth=GETANDREFRESH or provide an OAuthAccessToken.").withCode(196611).build());
        HttpRequest client = new HttpRequest(null, settings);
        client.setAuthorization("Bearer " + OAuthAccessToken);
        client.setUrl(Service);
        return client;
    }

    
    /**
     * Returns null, not a parsed tree, whenever handleSoapError lets the failure pass, so callers
     * must check for null.
     */
    protected PathBuilder executeRequest(String url, boolean exceptionOn404)
        throws ReportException
    {
        HttpRequest client = createOAuthRequest(url);
        RequestExecutor request = new RequestExecutor(client, null);
        try
        {
            request.execute();
            return PathBuilder.parse(request.getResponseBody());
        }
        catch(ReportException ex)
        {
            // With exceptionOn404 set, a 404 propagates unchanged; without it, handleSoapError
            // returns quietly for a 404.
            if(request.getStatusCode() == 404 && exceptionOn404)
                throw ex;
            handleSoapError(request, ex);
            // A tolerated failure is reported as one committed row with zero affected rows.
            rowWriter.setValue("@affectedrows", "0");
            rowWriter.commit();
            return null;
        }
    }

    
    /**
     * For each column in rows that has both operations and an xpath, is not an aggregate and whose
     * operations text does not contain "UPDATE", finds the node at that path and sets its parent
     * to null; columns whose path is not found are skipped.
     */
    protected void applyFilters(PathBuilder evaluator)
        throws ReportException
    {
        for(int i = 0; i < rows.count(); i++)
        {
            String ops = rows.getAttributeAt(i, "other:operations");
            String xpath = rows.getAttributeAt(i, "other:xpath");
            boolean isAgg = StringUtils.toBoolean(rows.getAttributeAt(i, "other:aggregate"), false);
            // The contains test is case-sensitive, so lower-case "update" is not matched.
            if(StringUtils.isNullOrEmpty(ops) || StringUtils.isNullOrEmpty(xpath) || isAgg || ops.contains("UPDATE"))
                continue;
            @SuppressWarnings("unchecked")
            ArrayList<String> key = PathBuilder.parsePath(xpath);
            DataNode filter = evaluator.find(evaluator.getRoot(), key);
            if(filter != null)
                evaluator.setParent(filter, (DataNode) null);
        }

    }

    
    protected void handleSoapError(RequestExecutor request, Exception ex)
        throws ReportException
    {
        // A 404 is never turned into an error here.
        if(request.getStatusCode() == 404)
            return;
        // Whenever asReportException yields a value it is thrown as is and the response body is
        // not examined.
        ReportException result = SchemaException.asReportException(ex);
        if(result != null)
            throw result;
        // The body must parse as JSON with a first entry under errors that has an error child; any
        // other shape rethrows the original exception wrapped. Positions in these paths count from
        // 1.
        JsonNavigator jn = new JsonNavigator();
        jn.setBuffered(true);
        try
        {
            jn.setInput(request.getResponseBody());
            jn.parse();
        }
        catch(Exception e)
        {
            throw SchemaException.wrap(ex);
        }
        if(!jn.exists("/json/errors/[1]"))
            throw SchemaException.wrap(ex);
        jn.moveTo("/json/errors/[1]");
        if(!jn.exists("./error"))
            throw SchemaException.wrap(ex);
        // The hook is asked with the navigator on the first errors entry; true suppresses the
        // whole failure.
        if(isKnownError(jn))
            return;
        jn.moveTo("./error");
        String error = jn.getText();
        // Only the first entry's error text is checked for "not found: "; a match suppresses the
        // failure.
        if(StringUtils.normalize(error).contains("not found: "))
            return;
        // Example: two entries give "Multiple errors occurred:\n - [C1] First. Field: a\n - [C2]
        // Second. Field: b\n"; a single entry gives "[C1] First. Field: a" with no prefix or line
        // breaks. The period is added only when the text lacks one.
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
            if(jn.exists("./code"))
            {
                jn.moveTo("./code");
                sb.append("[");
                sb.append(jn.getText());
                sb.append("] ");
                // Each ".." returns to the current entry so the next relative test starts from it.
                jn.moveTo("..");
            }
            jn.moveTo("./error");
            sb.append(jn.getText());
            jn.moveTo("..");
            if(jn.exists("./path"))
            {
                jn.moveTo("./path");
                if(!sb.toString().endsWith("."))
                    sb.append(".");
                sb.append(" Field: ");
                sb.append(jn.getText());
                jn.moveTo("..");
            }
            if(errors > 1)
                sb.append("\n");
        }

        // The built message travels as a ServiceException alongside the original exception.
        throw SchemaException.wrap(ex, new ServiceException(sb.toString()));
    }

    
    /**
     * Default: no error is known. Subclasses can override to suppress specific service errors.
     */
    protected boolean isKnownError(JsonNavigator jn)
        throws ReportException
    {
        return false;
    }

    
    /**
     * Resolves the statement's target table and loads its column metadata into rows, which
     * applyFilters reads later.
     */
    protected void setupConnection(QueryNode query)
        throws ReportException
    {
        FromClause from = query.getTarget();
        // A FROM without a catalog falls back to the connection's tenant.
        String catalog = StringUtils.ifEmpty(from.getCatalog(), connection.getTenant());
        String schema = from.getSchema();
        String table = from.getTable();
        this.table = PropertyParser.resolveTable(connection, table, schema, catalog, true, true);
        rows = PropertyParser.loadMetadata(connection, this.table.getName(), this.table.getSchemaName(), null);
    }

    
    /**
     * Takes the text between the first character and the next '/', with its first letter
     * upper-cased: "/staffing/workers" gives "Staffing". The input needs a '/' after position 1
     * and at least one character before it, or substring throws.
     */
    protected String extractServiceName(String Service)
    {
        String result = Service.substring(1, Service.indexOf('/', 1));
        return result.substring(0, 1).toUpperCase() + result.substring(1);
    }

    
    /**
     * With a table name, returns at most one entry, the upper-cased name plus ".RSD", and only if
     * the store can load it; "workers" looks for "WORKERS.RSD". Without a name, lists every stored
     * name ending in ".rsd" in any case, except names starting with "sys_".
     */
    protected ArrayList<String> findRsdFiles(RsdRepository store, String tableName)
        throws ReportException
    {
        ArrayList<String> result = new ArrayList<String>();
        if(!StringUtils.isNullOrEmpty(tableName))
        {
            String fileName = tableName.toUpperCase() + ".RSD";
            if(store.loadFile(fileName) != null)
                result.add(fileName);
        } else
        {
            for(String fileName : store.getNames())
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
            rowWriter.setValue(paramNames.get(i), paramValues.get(i));

    }

    
    /**
     * Tokens are bound to table.getName(), so validateCollectionToken must receive the same table
     * name to accept them. Empty values are left untouched.
     */
    protected void resolveLookups()
        throws ReportException
    {
        ColumnDefinition row = rowWriter.getCurrentRow();
        for(String name : lookupKeys)
        {
            String token = row.get(name);
            if(!StringUtils.isNullOrEmpty(token))
                rowWriter.setValue(name, encryptCollectionToken(token, table.getName()));
        }

    }

    
    /**
     * Commits two rows: first a copy of the current row with one affected row, then the same row
     * with the parameters set and the saved copy laid back over it.
     */
    protected void executeWithParameters()
        throws ReportException
    {
        // The enabled flag is saved before the first commit and set again after it, so the second
        // row carries the same flag as the first.
        boolean savedStatus = rowWriter.getCurrentRow().isEnabled();
        ColumnDefinition bag = rowWriter.createColumn();
        bag.setEnabled(savedStatus);
        StringUtils.copyRow(rowWriter.getCurrentRow(), bag, false);
        rowWriter.setValue("@affectedrows", "1");
        rowWriter.commit();
        rowWriter.getCurrentRow().setEnabled(savedStatus);
        applyParameters();
        // The saved copy is applied after the parameters, so it is this copy that reaches the row
        // last.
        StringUtils.copyRow(bag, rowWriter.getCurrentRow(), false);
        rowWriter.commit();
    }

    
    // Token layout: 4-byte hash over key, table and value, followed by the value.
    private String encryptCollectionToken(String collection, String serviceName)
        throws ReportException
    {
        // 0x811c9dc5 is the FNV-1a 32-bit offset basis. The fixed key, the table name and the
        // value are hashed in this order, and validateCollectionToken repeats exactly this order.
        int hash = 0x811c9dc5;
        hash = fnvHash(hash, "wdtokenkey");
        hash = fnvHash(hash, serviceName);
        hash = fnvHash(hash, collection);
        try
        {
            // The capacity counts characters; UTF-8 output can be longer, and the stream grows as
            // needed.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(4 + collection.length());
            DataOutputStream se = new DataOutputStream(bytes);
            // writeInt stores the hash big-endian, the same order ByteBuffer.getInt reads it back
            // in validateCollectionToken.
            se.writeInt(hash);
            se.write(collection.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        }
        catch(Exception ex)
        {
            throw SchemaException.wrap(ex);
        }
    }

    /**
     * Retrieve a list of runtime columns from the Workday REST API for the specified table.
     *
     * @return A list of metadata for specific fields on the current table
     */
    protected ArrayList<SchemaField> loadSiteColumns(ColumnDefinition currentTable) throws Exception {
        // The request goes to the collection URL: the {ID} of one resource is removed, and the
        // {ID} of the resource that owns a subresource (or a change) is a placeholder.
        String url = buildApiUrl(baseUrl, tenant, currentTable);
        if (StringUtils.isEmpty(currentTable.getValue("other:ownerTable")) && StringUtils.isEmpty(currentTable.getValue("other:changeTableMode")))
            url = url.replace("/{ID}", "");
        else
            url = url.replace("/{subresourceID}", "").replace("{ID}", "dummy");
        // The metadata header asks the service for field descriptions rather than data rows.
        HttpRequest request = createOAuthRequest(url);
        request.addHeader("wd-metadata-api-version", "v1");
        HttpExchange con = new HttpExchange(request);
        ResponseReader restXformer = new ResponseReader();
        String output;

        // The connection is closed even when reading the response fails.
        try {
            output = restXformer.readString(con);
        } finally {
            con.close();
        }

        // A repeat path is passed only when other:parentRepeatPath is set, and then it is the
        // other:repeatPath value that is passed; otherwise the parser gets null.
        String repeatPath = null;
        if (!(StringUtils.isEmpty(currentTable.getValue("other:parentRepeatPath")))) {
            repeatPath = currentTable.getValue("other:repeatPath");
        }
        return new JsonSchemaFieldParser().parseFields(output, repeatPath);
    }

    /**
     * Joins the service, "/ccx/api", the prefix attribute, "/", the operation and the path
     * attribute: Service "S", Operation "t1", prefix "/staffing" and path "/workers/{ID}" give
     * "S/ccx/api/staffing/t1/workers/{ID}". String concatenation turns a null attribute into the
     * text "null". The other two overloads build the same layout from a ColumnDefinition or a
     * ReportDefinition.
     */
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
        return Service + "/ccx/api" + tbl.getValue("other:apiPrefix") + "/" + Operation + tbl.getValue("other:apiPath");
    }

    /**
     * Decides, in this order, whether a column is the identifier for the table: no idkind means
     * false; a change-table mode means true; an owner table with idkind "owner" means true; a
     * collection-only table means false; a parent table needs idkind "parent"; an owner table
     * otherwise means false; any other table needs idkind "id". Example: a table with a parent
     * table and a column of idkind "id" gives false.
     */
    public static boolean isIdentifierQuery(SoapTableDescriptor tbl, ColumnDefinition2 col)
    {
        boolean hasOwnerRef = !StringUtils.isNullOrEmpty(tbl.getAttribute("other:ownerTable"));
        boolean hasParentRef = !StringUtils.isNullOrEmpty(tbl.getAttribute("other:parentTable"));
        String idTableName = tbl.getAttribute("other:changeTableMode");
        boolean isCollectionOnly = StringUtils.parseBoolean(tbl.getAttribute("other:collectionOnly"), false);
        String idKind = col.getAttribute("other:idkind");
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
            // Input that is not valid Base64 is rejected with the same message as a bad hash, so
            // the two cases look alike to the caller.
            bToken = Base64.getDecoder().decode(suppliedToken);
        }
        catch(Exception ex)
        {
            throw ErrorBuilder.invalidInput("Could not validate collection token. Must be generated by a SELECT from the same table.");
        }
        // A token must carry the 4-byte header plus at least one byte; a token issued for an empty
        // value has only the header and is rejected.
        if(bToken.length <= 4)
            throw ErrorBuilder.invalidInput("Could not validate collection token. Must be generated by a SELECT from the same table.");
        // The value is every byte after the header, read as UTF-8; the hash is recomputed over the
        // fixed key, the given table name and that value, as encryptCollectionToken did.
        String token = new String(bToken, 4, bToken.length - 4, StandardCharsets.UTF_8);
        int hash = 0x811c9dc5;
        hash = fnvHash(hash, "wdtokenkey");
        hash = fnvHash(hash, serviceName);
        hash = fnvHash(hash, token);
        int hdrHash;
        try
        {
            // Reads the first four bytes big-endian, matching writeInt.
            hdrHash = ByteBuffer.wrap(bToken).getInt();
        }
        catch(Exception ex)
        {
            throw SchemaException.wrap(ex);
        }
        if(hdrHash != hash)
            throw ErrorBuilder.invalidInput("Could not validate collection token. Must be generated by a SELECT from the same table.");
        else
            return token;
    }

    // 32-bit FNV-1a over the characters of the text.
    private static int fnvHash(int hash, String text)
    {
        // Each UTF-16 char is XORed in as a whole value, not as UTF-8 bytes; both token methods
        // hash this way, so they stay consistent. The int multiply by the FNV prime 0x1000193
        // wraps on overflow, which is the modulo 2^32 step FNV-1a needs.
        int result = hash;
        for(int i = 0; i < text.length(); i++)
            result = (result ^ text.charAt(i)) * 0x1000193;

        return result;
    }
}

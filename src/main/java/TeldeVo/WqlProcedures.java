package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored procedures of a WQL connection, described with ProcedureMetadata: CreateWQLSchema,
 * which writes the schema file of a custom WQL view into Location (WqlSchemaGenerator); and of a
 * SOAP connection: CreateSOAPSchema, the same for a custom SOAP view (CustomTableSchemaBuilder),
 * and ExecuteSOAPOperation, which posts a request (WorkdaySoapClient); of a REST connection:
 * BeginRESTChange, SubmitRESTChange and ExecuteRESTAction (PostJsonProcedure); and of both WQL
 * and SOAP the OAuth procedures. The metadata provider lists them with their parameters.
 */
final class WqlProcedures
{
	private WqlProcedures()
	{
	}

	public static ProcedureMetadata[] list()
	{
		ProcedureMetadata create = new ProcedureMetadata("CreateWQLSchema",
			"Creates a custom view from a WQL query: writes its schema file into the Location folder.");
		create.addParam("TableName", null, null, "The name of the view; the schema file is named after it.", true, "string", false);
		create.addParam("WQL", null, null,
			"The WQL query of the view. A <<name>> in it stands for the value of the column name_Prompt in a SELECT of the view.",
			true, "string", false);
		create.addParam("Parameters", null, null,
			"The parameters the query uses, as name:Type separated by commas; a type is Instance, Text, Boolean, Date, DateTimeZone or Numeric.",
			false, "string", false);
		create.addParam("WriteToFile", "true, false", "true", "Whether to write the schema file; false only checks the query.", false,
			"boolean", false);
		// The OAuth procedures follow the connection's own in every list.
		return withOAuth(create);
	}

	public static ProcedureMetadata[] soap()
	{
		ProcedureMetadata create = new ProcedureMetadata("CreateSOAPSchema",
			"Creates a custom view from a SOAP request template: writes its schema file into the Location folder.");
		create.addParam("TableName", null, null, "The name of the view; the schema file is named after it.", true, "string", false);
		create.addParam("Service", null, null, "The web service the request is posted to, such as Human_Resources.", true, "string", false);
		create.addParam("RequestTemplate", null, null,
			"The request, the body of the envelope. A <<name>> in it stands for the value of the column name_Prompt in a SELECT of the view.",
			true, "string", false);
		create.addParam("Parameters", null, null, "The parameters the template uses, as name:type separated by commas.", false,
			"string", false);
		create.addParam("RepeatElement", null, null, "The path, under the envelope's Body, of the elements that are the rows.", true,
			"string", false);
		create.addParam("Columns", null, null, "The columns, as name:type:path separated by commas; a path is under the repeat element.",
			true, "string", false);
		create.addParam("WriteToFile", "true, false", "true", "Whether to write the schema file; false only checks the template.", false,
			"boolean", false);
		ProcedureMetadata execute = new ProcedureMetadata("ExecuteSOAPOperation",
			"Posts a SOAP request to a web service and gives the body of the response, or the fault.");
		execute.addParam("Service", null, null, "The web service the request is posted to, such as Human_Resources.", true, "string", false);
		execute.addParam("Request", null, null, "The request, the body of the envelope.", true, "string", false);
		return withOAuth(create, execute);
	}

	/**
	 * The procedures given, then the OAuth procedures of every connection type:
	 * GetOAuthAuthorizationURL, GetOAuthAccessToken and RefreshOAuthAccessToken.
	 */
	private static ProcedureMetadata[] withOAuth(ProcedureMetadata... procedures)
	{
		ProcedureMetadata url = new ProcedureMetadata("GetOAuthAuthorizationURL",
			"Gives the URL where the user signs in and gives the app access; it sends the browser to the callback URL with the code GetOAuthAccessToken takes as Verifier.");
		url.addParam("CallbackURL", null, null, "The URL the browser is sent to with the code; the connection's CallbackURL if not given.", false,
			"string", false);
		ProcedureMetadata get = new ProcedureMetadata("GetOAuthAccessToken",
			"Gets an access token as the AuthScheme sets out: from the code the authorization URL gave (Verifier), the OAuthISU refresh token, the OAuthJWT certificate, or the Azure AD sign-in.");
		get.addParam("AuthMode", "APP, WEB", "APP", "APP for an app that may ask the user, WEB for one that gives the Verifier.", false, "string", false);
		get.addParam("Verifier", null, null, "The code that the authorization URL sent to the callback URL.", false, "string", false);
		get.addParam("CallbackURL", null, null, "The callback URL the code was sent to.", false, "string", false);
		ProcedureMetadata refresh = new ProcedureMetadata("RefreshOAuthAccessToken", "Gets a new access token for a refresh token.");
		refresh.addParam("OAuthRefreshToken", null, null, "The refresh token; the connection's OAuthRefreshToken if not given.", false, "string",
			false);
		// A new ArrayList, as the list from Arrays.asList has a fixed size and cannot take addAll.
		List<ProcedureMetadata> all = new ArrayList<ProcedureMetadata>(java.util.Arrays.asList(procedures));
		all.addAll(java.util.Arrays.asList(url, get, refresh));
		return all.toArray(new ProcedureMetadata[0]);
	}

	/**
	 * The procedures of a REST connection, which PostJsonProcedure runs: each posts to the path
	 * other:apiPath of the service other:apiPrefix ({Name} is the value of the input Name), {ID} in
	 * it the value of its owner input; the other inputs are the body, each at its other:xpath (an
	 * aggregate one as JSON), and the outputs are read from the answer at theirs. A job change
	 * begun with BeginRESTChange is the owner (JobChangesId) of the rows of the JobChanges tables
	 * until SubmitRESTChange submits it.
	 */
	public static ProcedureDescriptor[] rest(String catalog, String schema)
	{
		// Each parameter is five fields split by |, an empty field meaning none:
		// WorkerId|IN|owner|| is the owner input with no xpath, so it fills the path and is
		// required. ExecuteRESTAction's prefix and path are its own Service and Path inputs.
		return new ProcedureDescriptor[] {
			procedure(catalog, schema, "BeginRESTChange", "Begins a job change of a worker; gives its id.", "/staffing/v7",
				"/workers/{ID}/jobChanges",
				"WorkerId|IN|owner||The id of the worker whose job changes.",
				"Date|IN||/date|The date the change takes effect, such as 2026-01-31.",
				"ReasonId|IN||/reason/id|The id of the reason for the change (JobChangesGroupReasonValues).",
				"Id|OUT||/id|The id of the job change.",
				"Descriptor|OUT||/descriptor|The name of the job change."),
			procedure(catalog, schema, "SubmitRESTChange", "Submits a job change begun with BeginRESTChange.", "/staffing/v7",
				"/jobChanges/{ID}/submit",
				"JobChangeId|IN|owner||The id of the job change.",
				"Id|OUT||/id|The id of the job change.",
				"Descriptor|OUT||/descriptor|The name of the job change."),
			procedure(catalog, schema, "ExecuteRESTAction", "Posts a body to a resource of a service; gives the id in the answer.",
				"{Service}", "{Path}",
				"Service|IN|||The service, such as /person/v4.",
				"Path|IN|||The resource, {ID} standing for Id, such as /people/{ID}/homeContactInformationChanges.",
				"Id|IN|owner||The id that stands for {ID} in Path.",
				"Body|IN||/|The body, as JSON.",
				"ResultId|OUT||/id|The id in the answer.",
				"Descriptor|OUT||/descriptor|The descriptor in the answer.") };
	}

	/**
	 * A REST procedure; each parameter is name|IN or OUT|idkind|xpath|description. An input without
	 * an xpath (the owner, or a part of the path) is required; the input at / is the whole body, as
	 * JSON (an aggregate).
	 */
	private static ProcedureDescriptor procedure(String catalog, String schema, String name, String description, String apiPrefix,
		String apiPath, String... parameters)
	{
		ColumnDefinition row = new ColumnDefinition();
		row.set("ProcedureName", name);
		row.set("CatalogName", catalog);
		row.set("SchemaName", schema);
		row.set("Description", description);
		row.set("other:apiPrefix", apiPrefix);
		row.set("other:apiPath", apiPath);
		ColumnDefinition2[] columns = new ColumnDefinition2[parameters.length];
		for (int i = 0; i < parameters.length; i++)
		{
			// -1 keeps trailing empty fields; without it a text ending in | would give fewer than
			// five fields and p[4] would throw.
			String[] p = parameters[i].split("\\|", -1);
			// OUT parameters are never required; an input is required when it has no xpath.
			boolean required = p[1].equals("IN") && p[3].isEmpty();
			// Every REST parameter is a string of size 2000, numbered from 1.
			columns[i] = new ColumnDefinition2(p[0], i + 1, 2000, "string", p[0], p[4], 0, !required, 0, Boolean.FALSE, Boolean.FALSE,
				Boolean.FALSE, p[0], null, null, null, null);
			columns[i].getAttributes().set("Direction", p[1]);
			columns[i].getAttributes().set("Description", p[4]);
			columns[i].getAttributes().set("IsRequired", String.valueOf(required));
			// Empty fields set no attribute.
			if (!p[2].isEmpty())
				columns[i].getAttributes().set("other:idkind", p[2]);
			if (!p[3].isEmpty())
				columns[i].getAttributes().set("other:xpath", p[3]);
			// Only the xpath / marks the whole body.
			if (p[3].equals("/"))
				columns[i].getAttributes().set("other:aggregate", "true");
		}
		return new ProcedureDescriptor(row, columns);
	}

	/** The procedures in a catalog and schema, their parameters as IN columns. */
	public static ProcedureDescriptor[] describe(String catalog, String schema, ProcedureMetadata[] procedures)
	{
		List<ProcedureDescriptor> result = new ArrayList<ProcedureDescriptor>();
		for (ProcedureMetadata metadata : procedures)
		{
			ColumnDefinition row = new ColumnDefinition();
			row.set("ProcedureName", metadata.getProcedureName());
			row.set("CatalogName", catalog);
			row.set("SchemaName", schema);
			row.set("Description", metadata.getProcedureDescription());
			ColumnDefinition2[] parameters = new ColumnDefinition2[metadata.getParamCount()];
			for (int i = 0; i < parameters.length; i++)
			{
				String type = metadata.getParamDataType(i);
				// Strings get size 2000, other types such as boolean 1.
				parameters[i] = new ColumnDefinition2(metadata.getParamName(i), i + 1, type.equals("string") ? 2000 : 1, type,
					metadata.getParamName(i), metadata.getParamDescription(i), 0, !metadata.isParamRequired(i), 0, Boolean.FALSE,
					Boolean.FALSE, Boolean.FALSE, metadata.getParamName(i), null, null, null, null);
				// Every ProcedureMetadata parameter is an input.
				parameters[i].getAttributes().set("Direction", "IN");
				parameters[i].getAttributes().set("Description", metadata.getParamDescription(i));
				parameters[i].getAttributes().set("IsRequired", String.valueOf(metadata.isParamRequired(i)));
				// A Default attribute is set only where the parameter has one.
				if (metadata.getParamDefault(i) != null)
					parameters[i].getAttributes().set("Default", metadata.getParamDefault(i));
			}
			result.add(new ProcedureDescriptor(row, parameters));
		}
		return result.toArray(new ProcedureDescriptor[0]);
	}
}

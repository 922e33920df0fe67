/*
 * Posts a JSON body built from a procedure's input values to a URL and maps response fields back
 * to output columns. A single pass over the column metadata collects an owner value for the URL's
 * {ID} placeholder, writes path-addressed inputs into the body tree and gathers path-to-alias
 * mappings for outputs. The request is built only after that pass.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Sends a JSON request built from the input parameters of a procedure.
 */
public class PostJsonProcedure extends WorkdayCollectionOperation implements
		ColumnSource {

	@Override
	public void execute(final ReportDefinition req) throws ReportException {

		prepare(req);

		final String prefs = settings.getProperty("PreferredDateFormats");
		final String lang = req.getValue("operationName");
		final PromptMetadata props = PropertyParser.parse(req, lang);
		String owner = null;

		final PathBuilder data = PathBuilder.create();
		final Hashtable<String, String> columns = new Hashtable<String, String>();

		for (int i = 0; i < props.getColumnCount(); i++) {
			final String iname = props.getAliasAt(i);
			// 1 for an input, 3 for an output.
			final int type = "OUT".equalsIgnoreCase(props.getAttributeAt(i, "Direction")) ? 3 : 1;
			final int datatype = props.getColumn(i).getDataType();
			final boolean aggregate = StringUtils.toBoolean(props.getAttributeAt(i, "other:aggregate"), false);
			final String idKind = props.getAttributeAt(i, "other:idkind");
			final String path = props.getAttributeAt(i, "other:xpath");

			final String value = req.getValue(iname);

			// The owner check comes before the path check, so an owner column is never written
			// into the body even if it has a path; an empty or missing value stops before any
			// request.
			if (StringUtils.equalsText(idKind, "owner")) {
				owner = value;
				if (StringUtils.isEmpty(owner)) {
					throw ErrorBuilder.invalidInput("The input [{0}] must have a value to execute the [{1}] procedure.",
							iname, lang);
				}
			} else if (!StringUtils.isEmpty(path)) {
				if ((value != null) && (type == 1)) {
					final ArrayList xp = PathBuilder.parsePath(path);
					// Aggregate values go into the tree as given; others are first formatted by
					// data type, with the preferred date formats setting passed along.
					if (aggregate) {
						data.writeAggregate(data.getRoot(), xp, value);
					} else {
						final String filter = ResourceQueryBuilder.formatValue(datatype, value, false, prefs);
						data.writeValue(data.getRoot(), xp, DataNode.TEXT, filter);
					}
				} else if (type == 3) {
					columns.put(path, iname.toLowerCase());
				}
			}
		}

		// get the resource
		String url = buildApiUrl(this.baseUrl, this.tenant, req);
		// Without an owner column any {ID} placeholder stays in the URL unchanged.
		if (owner != null) {
			url = url.replace("{ID}", StringUtils.urlEncode(owner));
		}

		final JsonResponseParserBase rp = new JsonResponseParserBase(req);
		rp.setMapping(columns);
		rp.setIncludeRaw(false);
		rp.setRepeatPath("/json");

		final HttpRequest gr = this.createOAuthRequest(url);
		gr.setContentType("application/json");

		final RequestExecutor mb = new RequestExecutor(gr, rp);
		mb.setBody(data.toString());
		try {
			mb.execute();
		} catch (final ReportException re) {
			// A 404 rethrows the original exception; other failures go to handleSoapError.
			if (mb.getStatusCode() == 404) {
				throw re;
			}
			this.handleSoapError(mb, re);
		}
	}

	@Override
	public String getName() {
		return null;
	}
}

package TeldeVo;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A version of JsonResponseParserBase that writes no rows once the "/json/errors" path has been
 * seen in the received JSON.
 */
public class JsonAwareSession extends JsonResponseParserBase
{
	private boolean sawErrors;
	
	public JsonAwareSession(ReportDefinition def) throws ReportException
	{
		super(def);
		sawErrors = false;
	}
	
	/** Forgets what was received, so that the session can read the answer to another request. */
	public void reset() throws ReportException
	{
		sawErrors = false;
		writeBody(null);
	}

	@Override
	protected void write(JsonNode document) throws ReportException
	{
		// The flag is sticky: once set, later JSON cannot clear it.
		sawErrors = (sawErrors || document.has("errors"));
		if (sawErrors)
		{
			return;
		}
		super.write(document);
	}
}

package TeldeVo;

/**
 * A version of JsonReportSession that skips {@link #finish()} once the
 * "/json/errors" path has been seen in the received JSON.
 */
public class JsonAwareSession extends JsonReportSession
{
	private boolean sawErrors;
	
	public JsonAwareSession(ReportDefinition def) throws ReportException
	{
		super(def);
		sawErrors = false;
	}
	
	public void reset()
	{
		sawErrors = false;
		try
		{
			// Close failures are ignored so that the parent state is still cleared.
			reader.close();
		}
		catch (Exception ex)
		{
		}
		super.clear();
	}

	@Override
	public void onInfo(String json)
	{
		super.onInfo(json);
		// The flag is sticky: once set, later JSON cannot clear it.
		sawErrors = (sawErrors || pathTracker.isAt("/json/errors"));
	}

	@Override
	protected void finish() throws ReportException
	{
		if (sawErrors)
		{
			return;
		}
		super.finish();
	}
}

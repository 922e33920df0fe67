package TeldeVo;

/** What the pages of one query share, and the settings its requests are sent with. */
public class SessionUtil
{
	/** The statement the report's query belongs to, shared by all its pages. */
	public static QuerySession getSession(ReportDefinition report)
	{
		// The "session" attribute must hold a QuerySession or the cast throws. An absent attribute
		// gives null.
		return (QuerySession)report.getAttribute("session");
	}

	/** Whether the connection's Tenant is one of the sample tenants, whose dates are fixed. */
	public static boolean isTenantBased(WorkdayConnection2 connection)
	{
		// The Tenant is looked up in the fixed list of sample tenant names.
		return StringUtils.arrayContains(WorkdayXmlPaths.tenantNames, connection.getTenant(), true);
	}

	/** The settings the report's requests are sent with. */
	public static ColumnDefinition getCredentials(ReportDefinition report)
	{
		return PropertyParser.parseProperties(report);
	}
}

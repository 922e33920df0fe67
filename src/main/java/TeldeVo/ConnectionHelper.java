package TeldeVo;

import cdata.jdbc.workday.WorkdayConnection;

import java.sql.SQLException;

/**
 * What WorkdayDriver needs around a connection: its settings, its initializer, and its errors as
 * SQLExceptions.
 */
public class ConnectionHelper
{
	/** The connection string of a location: what follows the URL prefix. */
	public static String readSettings(String location)
	{
		return location;
	}

	public static ConnectionInitializer createInitializer(WorkdayConnection connection)
	{
		return new ConnectionInitializer(connection);
	}

	public static SQLException toSQLException(Exception e)
	{
		// An SQLException is returned as it is. A ReportException keeps its error code as the
		// vendor code; any other exception gets none.
		if (e instanceof SQLException)
			return (SQLException)e;
		if (e instanceof WorkdayException)
			return new SqlExceptionFactory().create((WorkdayException)e);
		if (e instanceof ReportException)
			return new SQLException(e.getMessage(), ((ReportException)e).getErrorCode(), e);
		return new SQLException(StringUtils.messageOf(e), e);
	}
}

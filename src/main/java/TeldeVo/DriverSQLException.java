package TeldeVo;

import java.sql.SQLException;

/** A SQLException that carries the driver error it was made from. */
public class DriverSQLException extends SQLException
{
	public DriverSQLException(WorkdayException from)
	{
		// The driver error's code becomes the SQLException vendor code, the SQL state is left
		// null, and the driver error is the cause.
		super(from.getMessage(), null, from.getCode(), from);
	}
}

package TeldeVo;

import java.sql.SQLException;

/**
 * Makes the SQLExceptions that JDBC objects of the driver throw directly.
 */
public final class SqlExceptions
{
	private SqlExceptions()
	{
	}

	/**
	 * The exception is returned, not thrown, so the caller writes the throw and the compiler sees
	 * the method end there.
	 */
	public static SQLException create(String message)
	{
		return new SQLException(message);
	}
}

package TeldeVo;

import java.sql.SQLException;

/** Turns a driver error into the SQLException that a JDBC caller sees. */
public interface ExceptionFactory
{
	/**
	 * Implementations choose the SQLException to throw, such as DriverSQLException.
	 */
	SQLException create(WorkdayException from);
}

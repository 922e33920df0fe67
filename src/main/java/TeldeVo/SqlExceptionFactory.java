package TeldeVo;

import java.sql.SQLException;

/**
 * Creates SQL exceptions from driver exceptions.
 */
public class SqlExceptionFactory implements ExceptionFactory
{

    @Override
    public SQLException create(WorkdayException from)
    {
        // Each driver exception is wrapped in a new SQL exception.
        return new DriverSQLException(from);
    }

}

package TeldeVo;

import java.sql.Connection;

/**
 * Gives the connection that a command runs on.
 */
public interface ConnectionSource
{
	/**
	 * A command runs on whatever this gives when it runs.
	 */
	Connection getConnection();
}

package TeldeVo;

import java.sql.SQLException;
import java.util.HashSet;

/**
 * What the driver's java.sql.Driver shares with the other drivers of its family.
 */
public abstract class DriverBase
{
	/**
	 * Checks a normalized connection property name against the names the driver knows.
	 */
	protected static void addKnownName(HashSet<String> knownNames, String name) throws SQLException
	{
		// Names are expected to be normalized already, so the match is exact. SQLState 08001 marks
		// a connection that could not be made.
		if (!knownNames.contains(name))
		{
			throw new SQLException(StringUtils.format("The connection property [{0}] is not recognized. "
				+ "Check its spelling, or put novalidation: after the URL prefix to pass it through unchecked.", true, name), "08001");
		}
	}
}

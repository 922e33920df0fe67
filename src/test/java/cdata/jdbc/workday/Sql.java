package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs one-row queries for the function tests.
 */
final class Sql
{
	static Connection open() throws Exception
	{
		return DriverManager.getConnection(WorkdayStub.url(""), "u", "p");
	}

	/** The values of the first row. */
	static Object[] row(Connection c, String sql) throws SQLException
	{
		try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql))
		{
			// A query that gives no rows fails, with the SQL as message.
			assertTrue(rs.next(), sql);
			Object[] values = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < values.length; i++)
				values[i] = rs.getObject(i + 1);
			return values;
		}
	}

	static Object one(Connection c, String sql) throws SQLException
	{
		return row(c, sql)[0];
	}

	/** The message of the error the query raises. */
	static String error(Connection c, String sql)
	{
		// Fails the test if the query succeeds.
		return assertThrows(SQLException.class, () -> row(c, sql), sql).getMessage();
	}
}

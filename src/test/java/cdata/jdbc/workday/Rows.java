package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of queries as text, for the tests of the rewrite rules: the column labels first, then one
 * line a row (values joined by |), sorted unless the order is asked for.
 */
final class Rows
{
	static List<String> of(Connection c, String sql, boolean ordered) throws SQLException
	{
		List<String> rows = new ArrayList<String>();
		try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql))
		{
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next())
			{
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i <= md.getColumnCount(); i++)
					sb.append(i > 1 ? "|" : "").append(rs.getString(i));
				rows.add(sb.toString());
			}
			// Rows are sorted before the label line goes in front, so the labels always stay first
			// and unordered comparisons ignore the order the driver returns.
			if (!ordered)
				Collections.sort(rows);
			StringBuilder labels = new StringBuilder();
			for (int i = 1; i <= md.getColumnCount(); i++)
				labels.append(i > 1 ? "|" : "").append(md.getColumnLabel(i));
			rows.add(0, labels.toString());
		}
		return rows;
	}

	static List<String> of(Connection c, String sql) throws SQLException
	{
		return of(c, sql, false);
	}

	/** Both queries give the same labels and rows (in the same order when ordered). */
	static void same(Connection c, String sql, String handWritten, boolean ordered) throws SQLException
	{
		List<String> expected = of(c, handWritten, ordered);
		// A hand-written query that gives only the label line would let an empty rewrite pass, so
		// it must give at least one row.
		assertTrue(expected.size() > 1, handWritten);
		assertEquals(expected, of(c, sql, ordered), sql);
	}

	static void same(Connection c, String sql, String handWritten) throws SQLException
	{
		same(c, sql, handWritten, false);
	}
}

package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * NCHAR, REGEXP_REPLACE, REVERSE, RTRIM, SPACE, STARTSWITH, STR, SUBSTRING, TEXT_ENCODE and
 * UNICODE in queries.
 */
class TextFunctionsTest
{
	@Test
	void overRowsInWhereAndOrderBy() throws Exception
	{
		TreeSet<String> ad = new TreeSet<String>();
		List<String> reversed = new ArrayList<String>();
		for (JsonNode w : WqlQueryTest.WORKERS)
		{
			String name = w.get("fullName").asText();
			if (name.startsWith("Ad"))
				ad.add(name);
			reversed.add(new StringBuilder(name).reverse().toString());
		}
		reversed.sort(null);
		try (Connection c = Sql.open())
		{
			ResultSet rs = c.createStatement().executeQuery("SELECT fullName, REVERSE(fullName), SUBSTRING(fullName, 2, 3), SUBSTRING(fullName, 3), "
				+ "UNICODE(fullName), RTRIM(fullName), REGEXP_REPLACE(fullName, '(\\w+) (\\w+)', '\\2, \\1') FROM allWorkers");
			int n = 0;
			while (rs.next())
			{
				String name = rs.getString(1);
				assertEquals(new StringBuilder(name).reverse().toString(), rs.getString(2));
				assertEquals(name.substring(1, 4), rs.getString(3));
				assertEquals(name.substring(2), rs.getString(4));
				assertEquals((int)name.charAt(0), rs.getInt(5));
				assertEquals(name, rs.getString(6));
				assertEquals(name.replaceFirst("(\\w+) (\\w+)", "$2, $1"), rs.getString(7));
				n++;
			}
			assertEquals(WqlQueryTest.WORKERS.size(), n);
			assertEquals(ad, new TreeSet<String>(WqlQueryTest.column(c.createStatement().executeQuery(
				"SELECT fullName FROM allWorkers WHERE STARTSWITH(fullName, 'Ad') = 1"), 1)));
			assertEquals(reversed.get(0), Sql.one(c, "SELECT REVERSE(fullName) FROM allWorkers ORDER BY REVERSE(fullName) LIMIT 1"));
		}
	}

	@Test
	void strRoundsTheFractionWithCarry() throws Exception
	{
		try (Connection c = Sql.open())
		{
			assertArrayEquals(new Object[] {"3.0", "-3.0", "2.15", "3.0", "2", "-2"},
				Sql.row(c, "SELECT STR(2.999, 5, 1), STR(-2.999, 6, 1), STR(2.15, 5, 2), STR(2.96, 3, 2), STR(1.6), STR(-1.6, 2, 1)"));
		}
	}

	@Test
	void withoutFromNullsAndErrors() throws Exception
	{
		try (Connection c = Sql.open())
		{
			Object[] v = Sql.row(c, "SELECT NCHAR(65), SPACE(3), RTRIM(' ab  '), STR(123.456, 8, 2), STR(-5), STR(12345, 3), "
				+ "REGEXP_REPLACE('abc abc', 'B', 'X', 1, 2, 'i'), SUBSTRING('abcdef', 0, 2), STARTSWITH('Abc', 'ab'), "
				+ "TEXT_ENCODE('h\u00e9', 'UTF-8'), NCHAR(NULL), STARTSWITH(NULL, 'a'), UNICODE(NULL), REVERSE(NULL), SUBSTRING(NULL, 1), RTRIM(NULL)");
			assertArrayEquals(new Object[] {"A", "   ", " ab", "123.46", "-5", "***", "abc aXc", "ab", 0}, java.util.Arrays.copyOf(v, 9));
			assertArrayEquals("h\u00e9".getBytes(StandardCharsets.UTF_8), (byte[])v[9]);
			assertArrayEquals(new Object[] {"\0", 0, 0, null, null, null}, java.util.Arrays.copyOfRange(v, 10, 16));
			assertArrayEquals(new byte[0], (byte[])Sql.one(c, "SELECT TEXT_ENCODE(NULL, 'UTF-8')"));
			assertEquals("You must specify a positive number for the length.", Sql.error(c, "SELECT SUBSTRING('abc', 2, -1)"));
			assertEquals("You must specify a positive number for the length.", Sql.error(c, "SELECT STR(1, -1)"));
			assertEquals("You must provide a number to convert.", Sql.error(c, "SELECT STR('abc')"));
			assertEquals("You must provide a positive number for the decimal parameter.", Sql.error(c, "SELECT STR(1, 5, -1)"));
			assertEquals("Position is out of range for the expression.", Sql.error(c, "SELECT REGEXP_REPLACE('abc', 'b', 'x', 9)"));
			assertEquals("Invalid match type character: 'q'. Valid characters are 'c', 'i', 'm', 'n', 'x'.",
				Sql.error(c, "SELECT REGEXP_REPLACE('abc', 'b', 'x', 1, 0, 'q')"));
			assertEquals("TEXT_ENCODE requires a String as the first input.", Sql.error(c, "SELECT TEXT_ENCODE(5, 'UTF-8')"));
			assertEquals("The function REGEXP_REPLACE takes 2 to 6 arguments, but 1 were given.", Sql.error(c, "SELECT REGEXP_REPLACE('a')"));
		}
	}
}

package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * MOD, NEGATE, PI, POWER, RADIANS, RAND, SIGN, SIN, SQRT, SQUARE, TAN and JSON_MIN in queries.
 */
class NumericFunctionsTest
{
	@Test
	void overRowsAndInWhere() throws Exception
	{
		Map<Integer, JsonNode> byNumber = new HashMap<Integer, JsonNode>();
		int even = 0;
		for (JsonNode w : WqlQueryTest.WORKERS)
		{
			byNumber.put(w.get("employeeNumber").asInt(), w);
			// The even count is checked below against MOD in a WHERE clause.
			even += w.get("employeeNumber").asInt() % 2 == 0 ? 1 : 0;
		}
		try (Connection c = Sql.open(); ResultSet rs = c.createStatement().executeQuery("SELECT employeeNumber, MOD(employeeNumber, 7), "
			+ "POWER(annualSalary, 2), SQRT(annualSalary), SIGN(annualSalary - 150000), SQUARE(yearsOfService), NEGATE(annualSalary) FROM allWorkers"))
		{
			int n = 0;
			while (rs.next())
			{
				JsonNode w = byNumber.get(rs.getInt(1));
				double salary = w.get("annualSalary").asDouble();
				assertEquals(rs.getInt(1) % 7, rs.getInt(2));
				assertEquals(salary * salary, rs.getDouble(3), 1e-6);
				assertEquals(Math.sqrt(salary), rs.getDouble(4), 1e-9);
				assertEquals((int)Math.signum(salary - 150000), rs.getInt(5));
				assertEquals(Math.pow(w.get("yearsOfService").asDouble(), 2), rs.getDouble(6));
				assertEquals(-salary, rs.getDouble(7));
				n++;
			}
			assertEquals(WqlQueryTest.WORKERS.size(), n);
			assertEquals((long)even, Sql.one(c, "SELECT COUNT(*) FROM allWorkers WHERE MOD(employeeNumber, 2) = 0"));
		}
	}

	@Test
	void withoutFromNullsAndErrors() throws Exception
	{
		try (Connection c = Sql.open())
		{
			Object[] v = Sql.row(c, "SELECT PI(), POWER(2, 10), RADIANS(180), SIN(0), TAN(0), MOD(-7, 3), MOD(7.5, 2), NEGATE(2.50), "
				+ "RAND(7), JSON_MIN('[5, 2, 9]', '4'), SIGN(-0.5), POWER(NULL, 2), SIGN(NULL), MOD(NULL, 2), NEGATE(NULL), JSON_MIN('')");
			assertEquals(Math.PI, v[0]);
			assertEquals(1024.0, v[1]);
			assertEquals(Math.PI, (Double)v[2], 1e-12);
			assertEquals(0.0, v[3]);
			assertEquals(0.0, v[4]);
			// MOD takes the sign of the dividend, as Java's % does: −7 mod 3 is −1.
			assertEquals(-1, ((Number)v[5]).intValue());
			// Decimal arguments stay BigDecimal with their scale: NEGATE(2.50) must be −2.50, not
			// −2.5.
			assertEquals(new BigDecimal("1.5"), v[6]);
			assertEquals(new BigDecimal("-2.50"), v[7]);
			// RAND with a seed equals the first nextDouble of java.util.Random with that seed.
			assertEquals(new Random(7).nextDouble(), v[8]);
			// JSON_MIN takes the minimum over the array and the extra argument: 5, 2, 9 and 4 give
			// 2.
			assertEquals(2.0, v[9]);
			assertEquals(-1, v[10]);
			// Every NULL argument, and an empty JSON_MIN input, gives null.
			for (int i = 11; i < v.length; i++)
				assertNull(v[i]);
			double r = ((Number)Sql.one(c, "SELECT RAND()")).doubleValue();
			assertTrue(r >= 0 && r < 1);
			assertEquals("The function SQRT takes 1 argument(s), but 2 were given.", Sql.error(c, "SELECT SQRT(1, 2)"));
			assertEquals("The function PI takes 0 argument(s), but 1 were given.", Sql.error(c, "SELECT PI(1)"));
			assertEquals("Invalid dataTypes for Function NEGATE.", Sql.error(c, "SELECT NEGATE('x')"));
			assertEquals("The value x is not a numeric.", Sql.error(c, "SELECT JSON_MIN('[1, \"x\"]')"));
			assertEquals("The value [abc] is not a valid number.", Sql.error(c, "SELECT SQRT('abc')"));
			assertEquals("The function [MOD] failed: / by zero", Sql.error(c, "SELECT MOD(5, 0)"));
		}
	}

	@Test
	void doubleEqualsDecimalOfSameValue() throws Exception
	{
		try (Connection c = Sql.open())
		{
			assertEquals("y", Sql.one(c, "SELECT CASE WHEN 1/10 = 0.1 THEN 'y' ELSE 'n' END"));
			// UNION treats the double 0.1 and the decimal 0.1 as one row; the two entries are the
			// header and that row.
			assertEquals(2, Rows.of(c, "SELECT 1/10 UNION SELECT 0.1").size());
		}
	}
}

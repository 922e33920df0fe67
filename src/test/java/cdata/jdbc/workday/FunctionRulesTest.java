package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.time.Duration;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The function rewrites: ROW_NUMBER() OVER (ORDER BY ...), CURTIME, CURRENT_TIME, ISNULL,
 * MICROSECOND, TIMESTAMPADD, UCASE, STDDEV, STDDEV_POP, VARIANCE, VAR_POP and aggregates of
 * constants.
 */
class FunctionRulesTest
{
	@Test
	void rewrittenFunctions() throws Exception
	{
		Map<Integer, JsonNode> workers = new HashMap<Integer, JsonNode>();
		double sum = 0;
		double squares = 0;
		for (JsonNode w : WqlQueryTest.WORKERS)
		{
			workers.put(w.get("employeeNumber").asInt(), w);
			sum += w.get("annualSalary").asDouble();
			squares += Math.pow(w.get("annualSalary").asDouble(), 2);
		}
		// Population variance as E[x²] − E[x]², e.g. for 1 and 3: (1 + 9) / 2 − 2² = 1.
		double variance = squares / workers.size() - Math.pow(sum / workers.size(), 2);
		try (Connection c = Sql.open())
		{
			java.util.List<String> names = Rows.of(c, "SELECT fullName FROM allWorkers ORDER BY fullName DESC", true);
			java.util.List<String> numbered = Rows.of(c, "SELECT ROW_NUMBER() OVER (ORDER BY fullName DESC) rn, fullName FROM allWorkers", true);
			// Starts at 1 because entry 0 is the header row; row i must carry the number i.
			for (int i = 1; i < names.size(); i++)
				assertEquals(i + "|" + names.get(i), numbered.get(i));
			Rows.same(c, "SELECT ISNULL(bonus), UCASE(fullName) FROM allWorkers",
				"SELECT CASE WHEN bonus IS NULL THEN 1 ELSE 0 END AS Column0, UPPER(fullName) AS Column1 FROM allWorkers");
			ResultSet rs = c.createStatement().executeQuery("SELECT employeeNumber, MICROSECOND(lastUpdated), lastUpdated, "
				+ "TIMESTAMPADD(MICROSECOND, 5000, lastUpdated), hireDate, TIMESTAMPADD(DAY, 2, hireDate), UCASE(fullName) FROM allWorkers");
			while (rs.next())
			{
				JsonNode w = workers.get(rs.getInt(1));
				String updated = w.has("lastUpdated") ? w.get("lastUpdated").asText() : null;
				// Characters 20 to 23 are milliseconds, times 1000 for microseconds, e.g. ".123"
				// gives 123000.
				assertEquals(updated == null ? null : Integer.valueOf(updated.substring(20, 23)) * 1000, rs.getObject(2));
				if (updated != null)
					assertEquals(rs.getTimestamp(3).getTime() + 5, rs.getTimestamp(4).getTime());
				assertEquals(rs.getDate(5).toLocalDate().plusDays(2), rs.getTimestamp(6).toLocalDateTime().toLocalDate());
				assertEquals(w.get("fullName").asText().toUpperCase(), rs.getString(7));
			}
			rs = c.createStatement().executeQuery("SELECT CURTIME(), CURRENT_TIME() now FROM allWorkers");
			assertTrue(rs.next());
			// The alias survives the CURRENT_TIME rewrite.
			assertEquals("now", rs.getMetaData().getColumnLabel(2));
			for (int i = 1; i <= 2; i++)
				assertTrue(Math.abs(Duration.between(LocalTime.parse(rs.getString(i)), LocalTime.now()).getSeconds()) < 5, rs.getString(i));
			Object[] stats = Sql.row(c, "SELECT STDDEV(annualSalary), STDDEV_POP(annualSalary), VARIANCE(annualSalary), VAR_POP(annualSalary) FROM allWorkers");
			double[] expected = { Math.sqrt(variance), Math.sqrt(variance), variance, variance };
			for (int i = 0; i < 4; i++)
				assertEquals(expected[i], ((Number)stats[i]).doubleValue(), expected[i] * 1e-9);
			// Aggregates of constants keep a type per function: MAX(1) is a Long, AVG(2) a Double.
			assertArrayEquals(new Object[] { 1L, "a", 2.0 }, Sql.row(c, "SELECT MAX(1), MIN('a'), AVG(2) FROM allWorkers"));
			Rows.same(c, "SELECT active, MAX(7) m, COUNT(*) n FROM allWorkers GROUP BY active",
				"SELECT active, 7 m, COUNT(*) n FROM allWorkers GROUP BY active");
		}
	}
}

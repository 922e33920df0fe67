package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The WQL read path against the Workday stand-in, as a JDBC host uses it.
 */
class WqlQueryTest
{
	static final JsonNode WORKERS = read("allWorkers");

	static JsonNode read(String source)
	{
		try
		{
			return new ObjectMapper().readTree(new File("stubs/data/" + source + ".json")).get("rows");
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static List<String> column(ResultSet rs, int index) throws SQLException
	{
		List<String> values = new ArrayList<String>();
		while (rs.next())
			values.add(rs.getString(index));
		return values;
	}

	@Test
	void tablesAndColumnsAreListed() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(""), "u", "p"))
		{
			List<String> tables = column(c.getMetaData().getTables(null, null, "%", null), 3);
			assertTrue(tables.containsAll(List.of("allWorkers", "organizations", "jobPostings", "cds_customLeave", "wideTable")), tables.toString());
			Map<String, Integer> types = new HashMap<String, Integer>();
			ResultSet rs = c.getMetaData().getColumns(null, null, "allWorkers", null);
			while (rs.next())
				types.put(rs.getString("COLUMN_NAME"), rs.getInt("DATA_TYPE"));
			assertEquals(Types.VARCHAR, types.get("fullName"));
			assertEquals(Types.DECIMAL, types.get("annualSalary"));
			assertEquals(Types.DATE, types.get("hireDate"));
			assertEquals(Types.BOOLEAN, types.get("active"));
			assertEquals(Types.VARCHAR, types.get("location.descriptor"));
			assertEquals(Types.VARCHAR, types.get("skills.descriptor"));
		}
	}

	@Test
	void selectFiltersOrdersAndLimitsAcrossPages() throws Exception
	{
		TreeSet<String> expected = new TreeSet<String>();
		for (JsonNode w : WORKERS)
		{
			if (w.get("annualSalary").asDouble() > 150000 && w.get("active").asBoolean() && !w.has("email"))
				expected.add(w.get("fullName").asText());
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("PageSize=50;IncludeIDInDescriptor=false"), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals(List.of(String.valueOf(WORKERS.size())), column(st.executeQuery("SELECT COUNT(*) FROM allWorkers"), 1));
			assertEquals(new ArrayList<String>(expected), column(st.executeQuery(
				"SELECT fullName FROM allWorkers WHERE annualSalary > 150000 AND (active = true AND email IS NULL) ORDER BY fullName"), 1));
			List<JsonNode> picked = new ArrayList<JsonNode>();
			for (JsonNode w : WORKERS)
			{
				String location = w.get("location").get("descriptor").asText();
				if (location.equals("Lyon Office") || location.equals("Osaka Office") || w.get("employeeNumber").asInt() < 21003)
					picked.add(w);
			}
			picked.sort((a, b) -> a.get("annualSalary").asDouble() != b.get("annualSalary").asDouble()
				? Double.compare(b.get("annualSalary").asDouble(), a.get("annualSalary").asDouble())
				: a.get("fullName").asText().compareTo(b.get("fullName").asText()));
			assertEquals(List.of(picked.get(0).get("fullName").asText(), picked.get(1).get("fullName").asText()),
				column(st.executeQuery("SELECT fullName FROM allWorkers WHERE \"location.descriptor\" IN ('Lyon Office', 'Osaka Office') "
					+ "OR employeeNumber < 21003 ORDER BY annualSalary DESC, fullName LIMIT 2"), 1));
		}
	}

	@Test
	void joinGroupDistinctAndUnion() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("IncludeIDInDescriptor=false"), "u", "p"); Statement st = c.createStatement())
		{
			ResultSet rs = st.executeQuery("SELECT o.name, o.headcount, COUNT(*) AS n, SUM(w.annualSalary) AS total FROM allWorkers w "
				+ "JOIN organizations o ON w.\"supervisoryOrganization.descriptor\" = o.name GROUP BY o.name, o.headcount");
			int organizations = 0;
			double total = 0;
			while (rs.next())
			{
				organizations++;
				assertEquals(rs.getInt("headcount"), rs.getInt("n"), rs.getString(1));
				total += rs.getDouble("total");
			}
			double expected = 0;
			for (JsonNode w : WORKERS)
				expected += w.get("annualSalary").asDouble();
			assertEquals(10, organizations);
			assertEquals(expected, total, 0.001);
			assertEquals(List.of("false", "true"), column(st.executeQuery("SELECT DISTINCT active FROM allWorkers ORDER BY active"), 1));
			List<String> names = column(st.executeQuery("SELECT code FROM organizations UNION SELECT 'X' FROM organizations"), 1);
			assertEquals(11, names.size());
		}
	}

	@Test
	void preparedStatementParameters() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(""), "u", "p");
			PreparedStatement ps = c.prepareStatement("SELECT fullName FROM allWorkers WHERE employeeNumber = ? OR fullName = ? ORDER BY fullName"))
		{
			ps.setInt(1, WORKERS.get(3).get("employeeNumber").asInt());
			ps.setString(2, WORKERS.get(7).get("fullName").asText());
			TreeSet<String> expected = new TreeSet<String>(List.of(WORKERS.get(3).get("fullName").asText(), WORKERS.get(7).get("fullName").asText()));
			assertEquals(new ArrayList<String>(expected), column(ps.executeQuery(), 1));
		}
	}

	@Test
	void errorsKeepTheConnectionUsable() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(""), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals("Could not find table: nosuch", assertThrows(SQLException.class, () -> st.executeQuery("SELECT * FROM nosuch")).getMessage());
			assertEquals("No column found with column name matching: nosuch.",
				assertThrows(SQLException.class, () -> st.executeQuery("SELECT nosuch FROM allWorkers")).getMessage());
			assertTrue(assertThrows(SQLException.class, () -> st.executeQuery("SELEC fullName FROM allWorkers")).getMessage().startsWith("Syntax error"));
			assertEquals(List.of("10"), column(st.executeQuery("SELECT COUNT(*) FROM organizations"), 1));
		}
	}

	@Test
	void logfileRecordsTheQueries() throws Exception
	{
		File log = File.createTempFile("workday", ".log");
		log.delete();
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("Logfile=" + log.getPath() + ";Verbosity=3"), "u", "p");
			Statement st = c.createStatement())
		{
			st.executeQuery("SELECT code FROM organizations WHERE headcount > 10").close();
		}
		String text = Files.readString(log.toPath());
		assertTrue(text.contains("Executing query: [SELECT code FROM organizations WHERE headcount > 10]"), text);
		assertTrue(text.contains("Output query: [SELECT code,headcount FROM organizations WHERE headcount > 10"), text);
	}
}

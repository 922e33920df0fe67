package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The WQL features that connection properties turn on, against the Workday stand-in.
 */
class WqlFeaturesTest
{
	static final JsonNode WORKERS = WqlQueryTest.read("allWorkers");
	static final String LYON = "be8a35a1821b3ccaa53dc91d4dcc2526";
	static final Set<String> ORGS = Set.of("769c5374b830515b6dbb0791ea5e6711", "4bd597ff0a72cd4538642b38a65b903d");

	static int count(Statement st, String sql) throws SQLException
	{
		ResultSet rs = st.executeQuery(sql);
		rs.next();
		return rs.getInt(1);
	}

	static List<String> columns(Connection c, String table) throws SQLException
	{
		return WqlQueryTest.column(c.getMetaData().getColumns(null, null, table, null), 4);
	}

	@Test
	void promptsAndDataSourceFilters() throws Exception
	{
		int hired = 0, lyon = 0, lyonInOrgs = 0;
		for (JsonNode w : WORKERS)
		{
			hired += w.get("hireDate").asText().compareTo("2015-01-01") > 0 ? 1 : 0;
			boolean inLyon = w.get("location").get("id").asText().equals(LYON);
			lyon += inLyon ? 1 : 0;
			lyonInOrgs += inLyon && ORGS.contains(w.get("supervisoryOrganization").get("id").asText()) ? 1 : 0;
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(""), "u", "p"); Statement st = c.createStatement())
		{
			assertTrue(columns(c, "allWorkers").contains("hiredAfter_Prompt"));
			assertEquals(hired, count(st, "SELECT COUNT(*) FROM allWorkers WHERE hiredAfter_Prompt = '2015-01-01'"));
			assertEquals("Prompt values cannot be inside an OR.", assertThrows(SQLException.class,
				() -> st.executeQuery("SELECT fullName FROM allWorkers WHERE hiredAfter_Prompt = '2015-01-01' OR active = true")).getMessage());
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("WQLDataSourceFilters=allWorkers=workersByLocation"), "u", "p");
			Statement st = c.createStatement())
		{
			assertTrue(columns(c, "allWorkers").containsAll(List.of("location_Prompt", "organizations_Prompt")));
			assertEquals(lyon, count(st, "SELECT COUNT(*) FROM allWorkers WHERE location_Prompt = '" + LYON + "'"));
			assertEquals(lyonInOrgs, count(st, "SELECT COUNT(*) FROM allWorkers WHERE location_Prompt = '" + LYON
				+ "' AND organizations_Prompt IN ('" + String.join("', '", ORGS) + "')"));
			assertTrue(assertThrows(SQLException.class, () -> st.executeQuery("SELECT COUNT(*) FROM allWorkers")).getMessage()
				.startsWith("Prompt [location_Prompt] is required"));
		}
	}

	@Test
	void multiValuesExpandIntoRows() throws Exception
	{
		JsonNode first = WORKERS.get(0);
		List<String> expected = new ArrayList<String>();
		for (JsonNode skill : first.get("skills"))
			expected.add(skill.get("descriptor").asText() + " / " + skill.get("id").asText());
		String name = first.get("fullName").asText();
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("ExpandMultiValues=true"), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals(expected, WqlQueryTest.column(st.executeQuery("SELECT \"skills.descriptor\" FROM allWorkers WHERE fullName = '"
				+ name + "' ORDER BY workdayIDIndex"), 1));
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("ExpandMultiValues=true;ExpandMultiValueLimit=" + expected.size()), "u", "p");
			Statement st = c.createStatement())
		{
			assertTrue(assertThrows(SQLException.class, () -> st.executeQuery("SELECT \"skills.descriptor\" FROM allWorkers")).getMessage()
				.startsWith("ExpandMultiValues would generate"));
		}
	}

	@Test
	void splitTablesAndMetadataFilters() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("UseSplitTables=true"), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals(List.of("wideTable_1", "wideTable_2", "wideTable_3"),
				WqlQueryTest.column(c.getMetaData().getTables(null, null, "wideTable%", null), 3));
			assertTrue(columns(c, "wideTable_3").contains("field118"));
			assertEquals(4, WqlQueryTest.column(st.executeQuery("SELECT field050 FROM wideTable_2"), 1).size());
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("MetadataFilters=calculated,multiinstance"), "u", "p"))
		{
			List<String> names = columns(c, "allWorkers");
			assertTrue(names.contains("fullName"));
			assertFalse(names.contains("yearsOfService") || names.contains("skills.descriptor"), names.toString());
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("UseSplitTables=true;MetadataFilters=calculated"), "u", "p"))
		{
			assertEquals("Cannot enable UseSplitTables and apply MetadataFilters on the same connection.",
				assertThrows(SQLException.class, () -> columns(c, "allWorkers")).getMessage());
		}
	}

	@Test
	void enforceWqlRowLimit() throws Exception
	{
		for (String enforce : new String[] { "true", "false" })
		{
			File log = File.createTempFile("workday", ".log");
			try (Connection c = DriverManager.getConnection(WorkdayStub.url("EnforceWQLRowLimit=" + enforce + ";Logfile=" + log + ";Verbosity=2"), "u", "p");
				Statement st = c.createStatement())
			{
				assertEquals(10, count(st, "SELECT COUNT(*) FROM organizations"));
			}
			assertEquals(enforce.equals("true"), Files.readString(log.toPath()).contains("FROM organizations LIMIT 1000000]"));
		}
	}
}

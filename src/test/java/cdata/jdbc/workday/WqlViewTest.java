package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Custom WQL views against the Workday stand-in: CreateWQLSchema writes a view's schema file into
 * Location; the connection lists the view and reads it with the prompt value of its parameter.
 */
class WqlViewTest
{
	@TempDir
	Path location;

	static String error(Statement st, String sql)
	{
		return assertThrows(SQLException.class, () -> st.executeQuery(sql)).getMessage();
	}

	@Test
	void createListAndSelectView() throws Exception
	{
		List<String> hired = new ArrayList<String>();
		for (JsonNode w : WqlQueryTest.WORKERS)
		{
			if (w.get("hireDate").asText().compareTo("2018-01-01") > 0)
				hired.add(w.get("fullName").asText());
		}
		Collections.sort(hired);
		String url = WorkdayStub.url("Location=" + location);
		try (Connection c = DriverManager.getConnection(url, "u", "p"); Statement st = c.createStatement())
		{
			assertEquals(List.of("CreateWQLSchema"), WqlQueryTest.column(c.getMetaData().getProcedures(null, null, "Create%"), 3));
			ResultSet rs = st.executeQuery("EXEC CreateWQLSchema @TableName = 'NewHires', "
				+ "@WQL = 'SELECT fullName, hireDate FROM allWorkers(hiredAfter=<<hired>>)', @Parameters = 'hired:Date'");
			assertTrue(rs.next());
			assertEquals("true", rs.getString("Success"));
			assertEquals(location.resolve("NewHires").toString(), rs.getString("FileName"));
			assertTrue(Files.readString(location.resolve("NewHires")).contains("hiredAfter=&lt;&lt;hired&gt;&gt;"));
		}
		try (Connection c = DriverManager.getConnection(url, "u", "p"); Statement st = c.createStatement())
		{
			ResultSet tables = c.getMetaData().getTables(null, null, "NewHires", null);
			assertTrue(tables.next());
			assertEquals("VIEW", tables.getString("TABLE_TYPE"));
			assertTrue(WqlQueryTest.column(c.getMetaData().getTables(null, null, "%", null), 3).containsAll(List.of("NewHires", "allWorkers")));
			assertEquals(List.of("fullName", "hireDate", "hired_Prompt"), WqlFeaturesTest.columns(c, "NewHires"));
			assertEquals(hired, WqlQueryTest.column(st.executeQuery(
				"SELECT fullName FROM NewHires WHERE hired_Prompt = '2018-01-01' ORDER BY fullName"), 1));
			assertEquals("Custom WQL queries must provide values for all parameters, but some were missing.",
				error(st, "SELECT fullName FROM NewHires"));
		}
	}

	/** A parameter compared with != written without spaces keeps its field name and operator. */
	@Test
	void notEqualWithoutSpacesKeepsTheComparison() throws Exception
	{
		String first = WqlQueryTest.WORKERS.get(0).get("fullName").asText();
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("Location=" + location), "u", "p"); Statement st = c.createStatement())
		{
			st.executeQuery("EXEC CreateWQLSchema @TableName = 'Others', "
				+ "@WQL = 'SELECT fullName FROM allWorkers WHERE fullName!=<<name>>', @Parameters = 'name:Text'");
			List<String> names = WqlQueryTest.column(st.executeQuery("SELECT fullName FROM Others WHERE name_Prompt = '" + first + "'"), 1);
			assertEquals(WqlQueryTest.WORKERS.size() - 1, names.size());
			assertFalse(names.contains(first));
		}
	}

	@Test
	void createRefusesWhatItCannotUse() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("Location=" + location), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals("Failed when creating schema. A TableName is required",
				error(st, "EXEC CreateWQLSchema @WQL = 'SELECT fullName FROM allWorkers'"));
			assertEquals("Failed when creating schema. A WQL query is required", error(st, "EXEC CreateWQLSchema @TableName = 'V'"));
			assertEquals("Failed when creating schema. Could not find the data source [noSuchSource]",
				error(st, "CALL CreateWQLSchema('V', 'SELECT fullName FROM noSuchSource')"));
			assertEquals("Could not parse WQL query at position: Parameter <<d>> is not defined",
				error(st, "CALL CreateWQLSchema('V', 'SELECT fullName FROM allWorkers(hiredAfter=<<d>>)')"));
			assertEquals("The procedure [CreateWQLSchema] has no parameter [Name].", error(st, "EXEC CreateWQLSchema @Name = 'V'"));
		}
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(""), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals("Set Location to the folder that is to hold the schema files of custom views.",
				error(st, "CALL CreateWQLSchema('V', 'SELECT fullName FROM allWorkers')"));
		}
		assertEquals(0, location.toFile().list().length);
	}
}

package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ConnectionType=SOAP against the Workday stand-in's web services: the tables and columns the WSDL
 * gives, SELECT across pages with inputs sent in the request, custom SOAP views, and
 * ExecuteSOAPOperation.
 */
class SoapTest
{
	@TempDir
	Path location;

	static String url(String more) throws Exception
	{
		return WorkdayStub.url("ConnectionType=SOAP;Service=Human_Resources;WSDLSource=Tenant;AuthScheme=Basic;User=apiuser;"
			+ "Password=Workday#2026;" + more);
	}

	static List<String> query(Statement st, String sql) throws SQLException
	{
		return WqlQueryTest.column(st.executeQuery(sql), 1);
	}

	static String causes(Throwable e)
	{
		StringBuilder text = new StringBuilder();
		for (; e != null; e = e.getCause())
			text.append(e.getMessage()).append('\n');
		return text.toString();
	}

	@Test
	void tablesAndColumnsComeFromTheWsdl() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("")))
		{
			assertEquals(List.of("Locations", "Workers", "Workers_Email_Address_Data", "Workers_Employment_Data"),
				WqlQueryTest.column(c.getMetaData().getTables(null, null, "%", null), 3));
			List<String> columns = WqlQueryTest.column(c.getMetaData().getColumns(null, null, "Workers", "%"), 4);
			for (String name : new String[] { "Worker_Reference_WID", "Worker_Descriptor", "Birth_Date", "Employment_Data",
				"Location_Reference_WID_Prompt", "Exclude_Inactive_Workers_Prompt", "Worker_Reference_WID_RequestRef",
				"As_Of_Effective_Date_RespFilter", "Include_Personal_Information_RespGroup" })
				assertTrue(columns.contains(name), name + " in " + columns);
		}
	}

	@Test
	void selectReadsEveryPageAndSendsItsInputs() throws Exception
	{
		TreeSet<String> all = new TreeSet<String>();
		TreeSet<String> active = new TreeSet<String>();
		List<String> amsterdam = new ArrayList<String>();
		int hiredBy2010 = 0;
		for (JsonNode w : WqlQueryTest.WORKERS)
		{
			if (w.get("hireDate").asText().compareTo("2010-01-01") <= 0)
				hiredBy2010++;
			all.add(w.get("workdayID").asText());
			if (w.get("active").asBoolean())
				active.add(w.get("workdayID").asText());
			if (w.get("location").get("descriptor").asText().equals("Amsterdam Office"))
				amsterdam.add(w.get("fullName").asText());
		}
		Collections.sort(amsterdam);
		String amsterdamId = "92726becef27e4b7fe28549c55c241e4";
		try (Connection c = DriverManager.getConnection(url("TablePageSizes=Workers=25")); Statement st = c.createStatement())
		{
			List<String> ids = query(st, "SELECT Worker_Reference_WID FROM Workers");
			assertEquals(all.size(), ids.size());
			assertEquals(all, new TreeSet<String>(ids));
			assertEquals(new ArrayList<String>(active), query(st,
				"SELECT Worker_Reference_WID FROM Workers WHERE Exclude_Inactive_Workers_Prompt = true ORDER BY Worker_Reference_WID"));
			assertEquals(List.of(String.valueOf(hiredBy2010)), query(st,
				"SELECT COUNT(*) FROM Workers WHERE As_Of_Effective_Date_RespFilter = '2010-01-01'"));
			assertEquals(amsterdam, query(st, "SELECT Worker_Descriptor FROM Workers WHERE Location_Reference_WID_Prompt = '"
				+ amsterdamId + "' ORDER BY Worker_Descriptor"));
			assertEquals(List.of("Ben Hansen"), query(st,
				"SELECT Worker_Descriptor FROM Workers WHERE Worker_Reference_WID_RequestRef = 'a6457f2615c17f20649338728e336141'"));
			assertEquals(List.of(String.valueOf(amsterdam.size())), query(st, "SELECT COUNT(*) FROM Workers_Employment_Data e JOIN "
				+ "Locations l ON e.Location_Reference_WID = l.Location_Reference_WID WHERE l.City = 'Amsterdam'"));
			String error = assertThrows(SQLException.class, () -> query(st,
				"SELECT Worker_Descriptor FROM Workers WHERE Worker_Reference_WID_RequestRef = 'nope'")).getMessage();
			assertTrue(error.contains("'nope' is not a valid ID value for type = 'WID'"), error);
			assertEquals(List.of("6"), query(st, "SELECT COUNT(*) FROM Locations"));
		}
	}

	@Test
	void inputColumnsTakeOnlyWhatTheRequestCanSay() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("")); Statement st = c.createStatement())
		{
			String error = assertThrows(SQLException.class, () -> query(st,
				"SELECT Worker_Descriptor FROM Workers WHERE Location_Reference_WID_Prompt > 'a'")).getMessage();
			assertTrue(error.contains("Prompt [Location_Reference_WID_Prompt] does not support the > operator"), error);
			assertEquals(List.of("Farid Petrov", "Hugo Jensen"), query(st,
				"SELECT Worker_Descriptor FROM Workers WHERE Worker_ID = '21005' OR Worker_ID = '21007' ORDER BY 1"));
		}
		try (Connection c = DriverManager.getConnection(url("TablePageSizes=Workers=5000")); Statement st = c.createStatement())
		{
			String error = assertThrows(SQLException.class, () -> query(st, "SELECT Worker_ID FROM Workers")).getMessage();
			assertTrue(error.contains("Invalid page size 5000 for table [Workers]"), error);
		}
	}

	@Test
	void customViewSendsItsTemplate() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("Location=" + location)); Statement st = c.createStatement())
		{
			assertEquals(List.of("CreateSOAPSchema", "ExecuteSOAPOperation"),
				WqlQueryTest.column(c.getMetaData().getProcedures(null, null, "%SOAP%"), 3));
			ResultSet rs = st.executeQuery("EXEC CreateSOAPSchema @TableName='AtLocation', @Service='Human_Resources', "
				+ "@RequestTemplate='<bsvc:Get_Workers_Request><bsvc:Request_Criteria><bsvc:Location_Reference>"
				+ "<bsvc:ID bsvc:type=\"Location_ID\"><<loc>></bsvc:ID></bsvc:Location_Reference></bsvc:Request_Criteria>"
				+ "</bsvc:Get_Workers_Request>', @Parameters='loc:string', @RepeatElement='Get_Workers_Response/Response_Data/Worker', "
				+ "@Columns='Name:string:Worker_Descriptor,Hired:date:Worker_Data/Employment_Data/Hire_Date'");
			assertTrue(rs.next());
			assertEquals(location.resolve("AtLocation.rsd").toString(), rs.getString("FileName"));
			ResultSet view = c.getMetaData().getTables(null, "CustomTables", "AtLocation", null);
			assertTrue(view.next());
			assertEquals("VIEW", view.getString("TABLE_TYPE"));
			assertEquals(List.of("Greta Evans", "Carla Adams"), query(st,
				"SELECT Name FROM AtLocation WHERE loc_Prompt = 'AMSTERDAM_OFFICE' ORDER BY Hired LIMIT 2"));
			String error = assertThrows(SQLException.class, () -> query(st, "SELECT Name FROM AtLocation")).getMessage();
			assertTrue(error.contains("Prompt [loc] is required"), error);
			error = assertThrows(SQLException.class, () -> st.executeQuery("EXEC CreateSOAPSchema @TableName='Bad', "
				+ "@Service='Human_Resources', @RequestTemplate='<a><<p></a>', @RepeatElement='a', @Columns='x:string:y'")).getMessage();
			assertTrue(error.contains("Could not parse SOAP template"), error);
			st.executeQuery("EXEC CreateSOAPSchema @TableName='Locations', @Service='Human_Resources', @RequestTemplate="
				+ "'<bsvc:Get_Locations_Request></bsvc:Get_Locations_Request>', @RepeatElement='Get_Locations_Response/Response_Data/Location', "
				+ "@Columns='Name:string:Location_Name'");
			assertEquals(List.of("CustomTables", "Human_Resources"), WqlQueryTest.column(c.getMetaData().getColumns(null, null, "Locations", "%"), 2));
		}
	}

	@Test
	void executeSoapOperationGivesTheResponseOrTheFault() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("")); Statement st = c.createStatement())
		{
			ResultSet rs = st.executeQuery("EXEC ExecuteSOAPOperation @Service='Human_Resources', "
				+ "@Request='<bsvc:Get_Locations_Request><bsvc:Response_Filter><bsvc:Count>1</bsvc:Count></bsvc:Response_Filter></bsvc:Get_Locations_Request>'");
			assertTrue(rs.next());
			assertTrue(rs.getString("Response").startsWith("<wd:Get_Locations_Response"), rs.getString("Response"));
			assertTrue(rs.getString("Response").contains("<wd:Total_Results>6</wd:Total_Results>"));
			rs = st.executeQuery("EXEC ExecuteSOAPOperation @Service='Human_Resources', @Request='<bsvc:Get_Workers_Request>"
				+ "<bsvc:Request_References><bsvc:Worker_Reference><bsvc:ID bsvc:type=\"WID\">zz</bsvc:ID></bsvc:Worker_Reference>"
				+ "</bsvc:Request_References></bsvc:Get_Workers_Request>'");
			assertTrue(rs.next());
			assertEquals("SOAP-ENV:Client.validationError", rs.getString("FaultCode"));
			assertTrue(rs.getString("FaultString").contains("'zz' is not a valid ID value"));
			assertNull(rs.getString("Response"));
			assertEquals(List.of("6"), query(st, "SELECT COUNT(*) FROM Locations"));
		}
	}

	@Test
	void signInAndServiceErrors() throws Exception
	{
		String wrong = url("Password=wrong");
		String error = causes(assertThrows(SQLException.class, () -> DriverManager.getConnection(wrong + ";ConnectOnOpen=true")));
		assertTrue(error.contains("Client.authenticationError: invalid username or password"), error);
		try (Connection c = DriverManager.getConnection(wrong))
		{
			error = causes(assertThrows(SQLException.class, () -> c.getMetaData().getTables(null, null, "%", null)));
			assertTrue(error.contains("Unable to download WSDL for service") && error.contains("authenticationError"), error);
		}
		try (Connection c = DriverManager.getConnection(url("Service=Payroll")))
		{
			error = causes(assertThrows(SQLException.class, () -> c.getMetaData().getTables(null, null, "%", null)));
			assertTrue(error.contains("Service 'Payroll' does not exist"), error);
		}
	}
}

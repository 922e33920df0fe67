package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * ConnectionType=Reports against the Workday stand-in's custom reports: the reports as tables, their
 * columns from each report's XSD, SELECT with prompts in the report URL, and the errors.
 */
class ReportsTest
{
	static String url(String more) throws Exception
	{
		// The report URL points at the stub's own port; whatever is in more follows a ";", so an
		// empty more only adds a trailing separator.
		return WorkdayStub.url("ConnectionType=Reports;CustomReportURL=https://127.0.0.1:" + WorkdayStub.port()
			+ "/ccx/service/customreport2/acme/apiuser/RaaS_Reports;" + more);
	}

	@Test
	void reportsAreTablesWithTheirFieldsAndPrompts() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("ExpandIDTypes=true")))
		{
			DatabaseMetaData meta = c.getMetaData();
			// Column 3 of getTables is TABLE_NAME; the schema Reports holds the custom reports.
			assertEquals(List.of("Open Positions", "Worker_Assignments", "Workers_by_Department"),
				WqlQueryTest.column(meta.getTables(null, "Reports", "%", null), 3));
			// Column 6 of getColumns is TYPE_NAME, taken from the report's XSD.
			assertEquals(List.of("VARCHAR", "VARCHAR", "VARCHAR", "DATE", "DECIMAL", "BOOLEAN", "VARCHAR"),
				WqlQueryTest.column(meta.getColumns(null, null, "Workers_by_Department", "%"), 6));
			// With ExpandIDTypes each reference gives its descriptor plus one column per ID type,
			// and each prompt becomes a column ending in _Prompt.
			assertEquals(List.of("Worker.Descriptor", "Worker.ID.WID", "Worker.ID.Employee_ID", "Location.Descriptor",
				"Location.ID.WID", "Location.ID.Location_ID", "Jobs", "Location_Prompt"),
				WqlQueryTest.column(meta.getColumns(null, null, "Worker_Assignments", "%"), 4));
		}
	}

	@Test
	void columnsAfterListingTheTableByItsName() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("")))
		{
			DatabaseMetaData meta = c.getMetaData();
			// Lists the table by exact name first, so its columns must still come out whole
			// afterwards.
			meta.getTables(c.getCatalog(), "Reports", "Workers_by_Department", null);
			assertEquals(List.of("Employee_ID", "Full_Name", "Department", "Hire_Date", "Annual_Salary", "Active", "Department_Prompt"),
				WqlQueryTest.column(meta.getColumns(null, null, "Workers_by_Department", "%"), 4));
		}
	}

	@Test
	void selectSendsThePromptsAndExpandsMultiValues() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("AuthScheme=Basic;User=apiuser;Password=Workday#2026;ExpandMultiValues=true"));
			Statement st = c.createStatement())
		{
			assertEquals(List.of("Logan McNeil", "Amir Haddad"), WqlQueryTest.column(st.executeQuery(
				"SELECT Full_Name FROM Workers_by_Department WHERE Department_Prompt = 'Finance'"), 1));
			assertEquals(List.of("P-1001", "P-1002"), WqlQueryTest.column(st.executeQuery("SELECT * FROM \"Open Positions\""), 3));
			// ExpandMultiValues gives one row per value of the multi-valued Jobs field.
			assertEquals(List.of("Chief Financial Officer", "Board Secretary", "Software Engineer", "Release Lead", "Mentor"),
				WqlQueryTest.column(st.executeQuery("SELECT \"Jobs.Job_Title\" FROM Worker_Assignments WHERE Location_Prompt = 'SAN_FRANCISCO'"), 1));
		}
		try (Connection c = DriverManager.getConnection(url("")); Statement st = c.createStatement())
		{
			// Without ExpandMultiValues, Jobs comes back as a single string that still holds each
			// value between element tags.
			String jobs = WqlQueryTest.column(st.executeQuery("SELECT Jobs FROM Worker_Assignments"), 1).get(0);
			assertTrue(jobs.contains(">Chief Financial Officer<") && jobs.contains(">Board Secretary<"), jobs);
		}
	}

	@Test
	void errorsGiveTheDriversMessage() throws Exception
	{
		try (Connection c = DriverManager.getConnection(url("")); Statement st = c.createStatement())
		{
			String error = assertThrows(SQLException.class, () -> st.executeQuery(
				"SELECT Jobs FROM Worker_Assignments WHERE Location_Prompt = 'NOPE'")).getMessage();
			// The stub's message on an unknown prompt value reaches the caller unchanged.
			assertTrue(error.contains("'NOPE' is not a valid ID value for type = Location_ID"), error);
		}
		try (Connection c = DriverManager.getConnection(url("AuthScheme=Basic;User=apiuser;Password=wrong")))
		{
			String error = assertThrows(SQLException.class, () -> c.getMetaData().getTables(null, null, "%", null)).getMessage();
			assertTrue(error.contains("Invalid username or password."), error);
		}
		// A report URL for a different tenant is refused before any request, with the expected
		// prefix in the message.
		try (Connection c = DriverManager.getConnection(url("CustomReportURL=https://127.0.0.1:"
			+ WorkdayStub.port() + "/ccx/service/customreport2/other/apiuser/RaaS_Reports")))
		{
			String error = assertThrows(SQLException.class, () -> c.getMetaData().getTables(null, null, "%", null)).getMessage();
			assertTrue(error.contains("must start with RaaS API URL https://127.0.0.1:" + WorkdayStub.port()
				+ "/ccx/service/customreport2/acme."), error);
		}
	}
}

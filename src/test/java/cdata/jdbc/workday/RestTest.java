package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * ConnectionType=REST against the Workday stand-in's REST resources: the tables of the definitions
 * and their columns, SELECT across pages with ids in the path and filters as query parameters,
 * INSERT, UPDATE and DELETE, the REST procedures and the imported keys.
 */
class RestTest
{
	static final String TERESA = "8e1440a7b97b84cd49fcc90f7ee8ec5a";
	static final String OLIVER = "fa98e6e097c2dd56175fb363d1f484c0";
	static final String MARIA = "ed137d302a281cd5caeaccce0ac1b13c";

	static Connection open() throws Exception
	{
		// Three rows a page, so every table with more than three rows spans several pages.
		return DriverManager.getConnection(WorkdayStub.url("ConnectionType=REST;PageSize=3"));
	}

	static List<String> query(Statement st, String sql) throws SQLException
	{
		return WqlQueryTest.column(st.executeQuery(sql), 1);
	}

	@Test
	void tablesByServiceAndColumnsOfTheirSchema() throws Exception
	{
		try (Connection c = open())
		{
			assertEquals(List.of("PayrollInputs", "PayrollInputsInputDetails", "PayrollInputsRunCategories", "PayrollInputsWorktags"),
				WqlQueryTest.column(c.getMetaData().getTables(null, "Payroll", "PayrollInputs%", new String[] { "TABLE" }), 3));
			assertEquals(List.of("Id", "Descriptor", "Worker", "Worker_Id", "Worker_Descriptor", "PayComponent", "PayComponent_Id",
				"PayComponent_Descriptor", "StartDate", "EndDate", "Amount", "Adjustment", "Ongoing", "Comment"),
				WqlQueryTest.column(c.getMetaData().getColumns(null, null, "PayrollInputs", "%"), 4));
			assertEquals(List.of("Id", "WorkersId", "Descriptor", "CheckInDate", "Topic", "Topic_Id", "Topic_Descriptor", "CreatedBy",
				"CreatedBy_Id", "CreatedBy_Descriptor", "Comment"), WqlQueryTest.column(c.getMetaData().getColumns(null, null,
				"WorkersCheckIns", "%"), 4));
		}
	}

	@Test
	void selectReadsPagesAndSendsIdsAndFilters() throws Exception
	{
		try (Connection c = open(); Statement st = c.createStatement())
		{
			// PayrollInputs has at least seven rows, so this read joins at least three pages.
			List<String> ids = query(st, "SELECT Id FROM PayrollInputs");
			for (String id : new String[] { "168d6a0cd736e1ecda33a82020ecf9a2", "29e63a933d7a816ad1651bea006f540a",
				"b134fc922b60252c55e7197ab714d316", "6f76da8b9afc3b34dc5ff3105a5ffb39" })
				assertTrue(ids.contains(id), id + " in " + ids);
			assertTrue(ids.size() >= 7, ids.toString());
			assertEquals(List.of("Teresa Serrano: Regular Salary"),
				query(st, "SELECT Descriptor FROM PayrollInputs WHERE Id = '29e63a933d7a816ad1651bea006f540a'"));
			// An unknown id in the path gives no rows, not an error.
			assertEquals(List.of(), query(st, "SELECT Descriptor FROM PayrollInputs WHERE Id = 'nope'"));
			assertEquals(List.of("Maria Cardoza: Overtime", "Maria Cardoza: Regular Salary"),
				query(st, "SELECT Descriptor FROM PayrollInputs WHERE Worker = '" + MARIA + "' ORDER BY Descriptor"));
			// Filters go out as query parameters, which take only equality, so > is refused.
			String error = assertThrows(SQLException.class, () -> query(st, "SELECT Id FROM PayrollInputs WHERE Worker > 'a'")).getMessage();
			assertTrue(error.contains("Prompt [Worker] does not support the > operator"), error);
			assertEquals(List.of("Project Apollo"),
				query(st, "SELECT Topic_Descriptor FROM WorkersCheckIns WHERE WorkersId = '" + MARIA + "'"));
			// A subresource table can be read only under one owner, so its parent id is required.
			error = assertThrows(SQLException.class, () -> query(st, "SELECT Id FROM WorkersCheckIns")).getMessage();
			assertEquals("The parent table ID [WorkersId] must be given to query the [WorkersCheckIns] table.", error);
			assertEquals(List.of("Cost Center: Engineering", "Project: Apollo"), query(st, "SELECT Descriptor FROM PayrollInputsWorktags "
				+ "WHERE PayrollInputsId = 'b134fc922b60252c55e7197ab714d316' ORDER BY Descriptor"));
			// The same parent appears twice because both ids are worktags of it.
			assertEquals(List.of("b134fc922b60252c55e7197ab714d316", "b134fc922b60252c55e7197ab714d316"), query(st,
				"SELECT PayrollInputsId FROM PayrollInputsWorktags WHERE Id IN ('197443cfc35918d22445e5c641081afd', 'a53d9fe66b9c72ae938722c88593938a')"));
			assertEquals(List.of("4"), query(st, "SELECT COUNT(*) FROM JobChangesGroupReasonValues"));
		}
	}

	@Test
	void insertUpdateAndDeleteChangeTheResources() throws Exception
	{
		try (Connection c = open(); Statement st = c.createStatement())
		{
			String id;
			try (PreparedStatement insert = c.prepareStatement("INSERT INTO PayrollInputs (Descriptor, Amount, Adjustment) VALUES (?, ?, ?)"))
			{
				insert.setString(1, "Test input");
				insert.setDouble(2, 12.5);
				insert.setBoolean(3, true);
				assertEquals(1, insert.executeUpdate());
				// The new row's id comes back as the generated key named Id.
				ResultSet keys = insert.getGeneratedKeys();
				assertTrue(keys.next());
				id = keys.getString("Id");
			}
			// Drops the header row that Rows.of puts first.
			assertEquals(List.of("Test input|12.5|true"), Rows.of(c, "SELECT Descriptor, Amount, Adjustment FROM PayrollInputs WHERE Id = '"
				+ id + "'", true).subList(1, 2));
			try (PreparedStatement update = c.prepareStatement("UPDATE PayrollInputs SET Comment = ? WHERE Id = ?"))
			{
				update.setString(1, "changed");
				update.setString(2, id);
				assertEquals(1, update.executeUpdate());
			}
			assertEquals(List.of("changed"), query(st, "SELECT Comment FROM PayrollInputs WHERE Id = '" + id + "'"));
			assertEquals(1, st.executeUpdate("DELETE FROM PayrollInputs WHERE Id = '" + id + "'"));
			assertEquals(List.of(), query(st, "SELECT Comment FROM PayrollInputs WHERE Id = '" + id + "'"));

			// Rows of a subresource are written under their owner, so each statement below gives
			// the parent id.
			String parent = "WHERE PayrollInputsId = '168d6a0cd736e1ecda33a82020ecf9a2'";
			assertEquals(1, st.executeUpdate("UPDATE PayrollInputsWorktags SET Descriptor = 'Region: East' " + parent
				+ " AND Id = 'f0eef99cbf37239f825aa9da8d5a2b0d'"));
			assertEquals(1, st.executeUpdate("INSERT INTO PayrollInputsWorktags (PayrollInputsId, Descriptor) VALUES "
				+ "('168d6a0cd736e1ecda33a82020ecf9a2', 'Project: Apollo')", Statement.RETURN_GENERATED_KEYS));
			ResultSet keys = st.getGeneratedKeys();
			assertTrue(keys.next());
			// No ORDER BY: the existing row comes before the newly added one.
			assertEquals(List.of("Region: East", "Project: Apollo"), query(st, "SELECT Descriptor FROM PayrollInputsWorktags " + parent));
			assertEquals(1, st.executeUpdate("DELETE FROM PayrollInputsWorktags " + parent + " AND Id = '" + keys.getString(1) + "'"));
			assertEquals(List.of("Region: East"), query(st, "SELECT Descriptor FROM PayrollInputsWorktags " + parent));

			String error = assertThrows(SQLException.class, () -> st.executeUpdate("UPDATE Workers SET BusinessTitle = 'x' WHERE Id = 'a'"))
				.getMessage();
			assertEquals("The table [Workers] is read-only.", error);
			// UPDATE and DELETE need the Id, since it is put in the resource's path.
			error = assertThrows(SQLException.class, () -> st.executeUpdate("UPDATE PayrollInputs SET Comment = 'x'")).getMessage();
			assertEquals("The column [Id] must have a value to UPDATE the [PayrollInputs] table.", error);
		}
	}

	@Test
	void changeBegunWrittenAndSubmitted() throws Exception
	{
		try (Connection c = open(); Statement st = c.createStatement())
		{
			// The procedure returns one row, descriptor then id; the id is whatever follows the
			// first '|'.
			List<String> change = Rows.of(c, "EXEC BeginRESTChange @WorkerId = '" + OLIVER + "', @Date = '2026-04-01'", true);
			assertEquals("descriptor|id", change.get(0));
			assertTrue(change.get(1).startsWith("Job Change: Oliver Reynolds|"), change.toString());
			String id = change.get(1).substring(change.get(1).indexOf('|') + 1);
			assertEquals(1, st.executeUpdate("UPDATE JobChangesBusinessTitle SET ProposedBusinessTitle = 'Payroll Lead' WHERE JobChangesId = '"
				+ id + "'"));
			assertEquals(List.of("Payroll Lead"), query(st, "SELECT ProposedBusinessTitle FROM JobChangesBusinessTitle WHERE JobChangesId = '"
				+ id + "'"));
			// Column 2 of the submit result is the job change id.
			assertEquals(List.of(id), WqlQueryTest.column(st.executeQuery("EXEC SubmitRESTChange @JobChangeId = '" + id + "'"), 2));
			// The submitted change shows up in the worker's own record.
			assertEquals(List.of("Payroll Lead"), query(st, "SELECT BusinessTitle FROM Workers WHERE Id = '" + OLIVER + "'"));

			assertEquals(List.of("Job Change: Teresa Serrano"), query(st, "EXEC ExecuteRESTAction @Service = '/staffing/v7', "
				+ "@Path = '/workers/{ID}/jobChanges', @Id = '" + TERESA + "', @Body = '{\"date\": \"2026-05-01\"}'"));
			String error = assertThrows(SQLException.class, () -> query(st, "EXEC SubmitRESTChange")).getMessage();
			assertEquals("The input [JobChangeId] must have a value to execute the [SubmitRESTChange] procedure.", error);
			error = assertThrows(SQLException.class, () -> query(st, "EXEC ExecuteRESTAction @Service = '/staffing/v7', "
				+ "@Path = '/workers/{ID}/jobChanges', @Id = '" + TERESA + "', @Body = '[1]'")).getMessage();
			// The body must be a JSON object; an array is refused by the stub with its status in
			// brackets.
			assertEquals("[S400] The body must be a JSON object", error);
		}
	}

	@Test
	void subresourceRefersToItsOwner() throws Exception
	{
		try (Connection c = open())
		{
			// WorkersCheckIns has exactly one imported key, to its owner Workers; a top-level
			// table such as PayrollInputs has none.
			ResultSet keys = c.getMetaData().getImportedKeys(null, null, "WorkersCheckIns");
			assertTrue(keys.next());
			assertEquals("Workers.Id WorkersCheckIns.WorkersId", keys.getString("PKTABLE_NAME") + "." + keys.getString("PKCOLUMN_NAME") + " "
				+ keys.getString("FKTABLE_NAME") + "." + keys.getString("FKCOLUMN_NAME"));
			assertFalse(keys.next());
			assertFalse(c.getMetaData().getImportedKeys(null, null, "PayrollInputs").next());
		}
	}
}

package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import TeldeVo.SettingKeys;

/**
 * The cursor the connection reads a table's pages with (StatementFactory, PagedQueryCursor): a
 * table of more pages than its buffer holds arrives whole, each row once.
 */
class PagedCursorTest
{
	static List<String> sorted(List<String> values)
	{
		Collections.sort(values);
		return values;
	}

	@Test
	void wqlAndRestPagesArriveWholeEachRowOnce() throws Exception
	{
		List<String> workers = new ArrayList<String>();
		for (JsonNode w : WqlQueryTest.WORKERS)
			workers.add(w.get("workdayID").asText());
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("PageSize=7"), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals(sorted(workers), sorted(WqlQueryTest.column(st.executeQuery("SELECT workdayID FROM allWorkers"), 1)));
		}
		List<String> inputs = new ArrayList<String>();
		for (JsonNode r : new ObjectMapper().readTree(new File("stubs/data/rest/payrollInputs.json")).get("records"))
			inputs.add(r.get("id").asText());
		try (Connection c = RestTest.open(); Statement st = c.createStatement())
		{
			assertEquals(sorted(inputs), sorted(RestTest.query(st, "SELECT Id FROM PayrollInputs")));
		}
	}

	/** An empty Timeout waits for each page without limit; a page that does not come within Timeout is an error. */
	@Test
	void timeoutWaitsForEachPageOrEndsInAnError() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("PageSize=7;Timeout="), "u", "p"); Statement st = c.createStatement())
		{
			assertEquals(List.of(String.valueOf(WqlQueryTest.WORKERS.size())), WqlQueryTest.column(st.executeQuery("SELECT COUNT(*) FROM allWorkers"), 1));
		}
		int port = WorkdayStub.start("stubs/workday_stub.py");
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(port, "PageSize=7;Timeout=1"), "u", "p"); Statement st = c.createStatement())
		{
			st.executeQuery("SELECT COUNT(*) FROM allWorkers");
			WorkdayStub.stop(port);
			try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress()))
			{
				assertThrows(SQLException.class, () -> st.executeQuery("SELECT COUNT(*) FROM allWorkers"));
			}
		}
	}

	/** An empty PageSize, or one that is not a number, reads the table as an unset one does. */
	@Test
	void emptyPageSizeReadsTheWholeTable() throws Exception
	{
		for (String pageSize : new String[] {"PageSize=", "PageSize=abc"})
			try (Connection c = DriverManager.getConnection(WorkdayStub.url(pageSize), "u", "p"); Statement st = c.createStatement())
			{
				assertEquals(WqlQueryTest.WORKERS.size(), WqlQueryTest.column(st.executeQuery("SELECT workdayID FROM allWorkers"), 1).size());
			}
	}

	/** PageBufferMaxPages, given with novalidation:, is among the settings the connection reads a table's pages with. */
	@Test
	void pageBufferMaxPagesReachesTheFetch() throws Exception
	{
		try (Connection c = DriverManager.getConnection(WorkdayStub.url("PageBufferMaxPages=2").replace("jdbc:workday:", "jdbc:workday:novalidation:"), "u", "p"))
		{
			assertEquals("2", c.unwrap(WorkdayConnection.class).newReport().getSettings().get(SettingKeys.PageBufferMaxPages));
		}
	}
}

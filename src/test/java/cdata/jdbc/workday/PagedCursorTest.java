package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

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
}

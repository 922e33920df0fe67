package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The join rules: comma joins, nested joins, outer joins, USING, table aliases and * give the rows
 * of the queries written out by hand.
 */
class JoinRulesTest
{
	static final String PARENT = "o.\"parentOrganization.descriptor\" = w.\"supervisoryOrganization.descriptor\"";

	@Test
	void joinForms() throws Exception
	{
		try (Connection c = Sql.open())
		{
			// A comma join with its condition in WHERE must give the rows of the same inner join.
			Rows.same(c, "SELECT o.name, w.fullName FROM organizations o, allWorkers w WHERE " + PARENT + " AND w.employeeNumber < 21010",
				"SELECT o.name, w.fullName FROM organizations o JOIN allWorkers w ON " + PARENT + " WHERE w.employeeNumber < 21010");
			// A parenthesised nested join must give the rows of the flat chain.
			Rows.same(c, "SELECT p.name, w.fullName FROM organizations p JOIN (organizations o JOIN allWorkers w ON " + PARENT
				+ ") ON p.code = o.code WHERE w.employeeNumber < 21005",
				"SELECT p.name, w.fullName FROM organizations p JOIN organizations o ON p.code = o.code JOIN allWorkers w ON " + PARENT
				+ " WHERE w.employeeNumber < 21005");
			// A RIGHT JOIN is the LEFT JOIN with the two tables swapped.
			Rows.same(c, "SELECT a.name, b.name FROM organizations a RIGHT JOIN organizations b ON a.headcount = b.headcount + 1",
				"SELECT a.name, b.name FROM organizations b LEFT JOIN organizations a ON a.headcount = b.headcount + 1");
			assertEquals(pairs(true, false), Rows.of(c, "SELECT a.name, b.name FROM organizations a LEFT JOIN organizations b ON a.headcount = b.headcount + 1"));
			assertEquals(pairs(true, true), Rows.of(c, "SELECT a.name, b.name FROM organizations a FULL JOIN organizations b ON a.headcount = b.headcount + 1"));
			Rows.same(c, "SELECT a.name, b.code FROM organizations a JOIN organizations b USING (workdayID)",
				"SELECT a.name, b.code FROM organizations a JOIN organizations b ON a.workdayID = b.workdayID");
			// SELECT * expands to these columns in this order; names with a dot must be quoted.
			String columns = "code, costCenter, headcount, lastFunctionallyUpdated, \"manager.descriptor\", name, \"parentOrganization.descriptor\", workdayID";
			Rows.same(c, "SELECT * FROM organizations", "SELECT " + columns + " FROM organizations");
			Rows.same(c, "SELECT o.* FROM organizations o WHERE headcount > 10", "SELECT " + columns + " FROM organizations WHERE headcount > 10");
			Rows.same(c, "SELECT d.* FROM (SELECT name, code FROM organizations) d", "SELECT name, code FROM organizations");
			List<String> using = Rows.of(c, "SELECT * FROM organizations a JOIN organizations b USING (workdayID)");
			assertEquals(11, using.size());
			// 15 columns are 8 + 8 − 1: the USING column appears once.
			assertEquals(15, using.get(0).split("\\|").length);
		}
	}

	// The rows of organizations a (LEFT or FULL) JOIN organizations b ON a.headcount = b.headcount + 1.
	private static List<String> pairs(boolean left, boolean right)
	{
		JsonNode orgs = WqlQueryTest.read("organizations");
		List<String> rows = new ArrayList<String>();
		for (JsonNode a : orgs)
		{
			// An unmatched a gets a null b only when left is set; the second loop adds unmatched b
			// rows only for right.
			boolean matched = false;
			for (JsonNode b : orgs)
				if (a.get("headcount").asInt() == b.get("headcount").asInt() + 1)
				{
					rows.add(a.get("name").asText() + "|" + b.get("name").asText());
					matched = true;
				}
			if (!matched && left)
				rows.add(a.get("name").asText() + "|null");
		}
		for (JsonNode b : orgs)
		{
			boolean matched = false;
			for (JsonNode a : orgs)
				matched |= a.get("headcount").asInt() == b.get("headcount").asInt() + 1;
			if (!matched && right)
				rows.add("null|" + b.get("name").asText());
		}
		// The rows are sorted before the header is put in front, matching how the query's rows are
		// compared.
		Collections.sort(rows);
		rows.add(0, "name|name");
		return rows;
	}
}

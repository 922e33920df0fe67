package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules on conditions and names: OR chains on one column, IS [NOT] DISTINCT FROM, select
 * list aliases in GROUP BY, HAVING and ORDER BY, and the names of unnamed expressions.
 */
class ConditionRulesTest
{
	@Test
	void conditionsAndAliases() throws Exception
	{
		List<String> distinct = new ArrayList<String>();
		for (JsonNode o : WqlQueryTest.read("organizations"))
			if (o.get("headcount").asInt() != 16)
				distinct.add(o.get("name").asText());
		// The expected rows are sorted, with the header row "name" first; the query below has no
		// ORDER BY.
		Collections.sort(distinct);
		distinct.add(0, "name");
		try (Connection c = Sql.open())
		{
			Rows.same(c, "SELECT name FROM organizations WHERE headcount = 15 OR headcount = 16 OR headcount = 9",
				"SELECT name FROM organizations WHERE headcount IN (15, 16, 9)");
			assertEquals(distinct, Rows.of(c, "SELECT name FROM organizations WHERE headcount IS DISTINCT FROM 16"));
			assertEquals(List.of("name", "Executive Office"),
				Rows.of(c, "SELECT name FROM organizations WHERE \"parentOrganization.descriptor\" IS NOT DISTINCT FROM NULL"));
			Rows.same(c, "SELECT \"location.descriptor\" loc, COUNT(*) n FROM allWorkers GROUP BY loc HAVING n > 20 ORDER BY n DESC",
				"SELECT \"location.descriptor\" loc, COUNT(*) n FROM allWorkers GROUP BY \"location.descriptor\" HAVING COUNT(*) > 20 "
				+ "ORDER BY COUNT(*) DESC", true);
			Rows.same(c, "SELECT headcount * 2 h, name FROM organizations ORDER BY h, name",
				"SELECT headcount * 2 h, name FROM organizations ORDER BY headcount * 2, name", true);
			// Unnamed expressions are numbered Column0, Column1 and so on in select order,
			// skipping named columns.
			assertEquals("Column0|name|Column1|Column2", Rows.of(c, "SELECT 1, name, 'x', COUNT(*) FROM organizations GROUP BY name").get(0));
		}
	}
}

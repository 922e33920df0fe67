package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The subquery rules: IN, NOT IN, EXISTS and NOT EXISTS give the organizations whose parent is
 * (or is not) the organization of one of the first five workers.
 */
class SubqueryRulesTest
{
	@Test
	void inAndExists() throws Exception
	{
		Set<String> orgs = new HashSet<String>();
		for (JsonNode w : WqlQueryTest.WORKERS)
			if (w.get("employeeNumber").asInt() < 21005)
				orgs.add(descriptor(w.get("supervisoryOrganization")));
		List<String> in = new ArrayList<String>(List.of("name"));
		List<String> notIn = new ArrayList<String>(List.of("name"));
		List<String> notExists = new ArrayList<String>(List.of("name"));
		for (JsonNode o : WqlQueryTest.read("organizations"))
		{
			// An organization with no parent counts neither for IN nor for NOT IN, but is always
			// in NOT EXISTS.
			String parent = o.has("parentOrganization") ? descriptor(o.get("parentOrganization")) : null;
			(parent != null && orgs.contains(parent) ? in : notExists).add(o.get("name").asText());
			if (parent != null && !orgs.contains(parent))
				notIn.add(o.get("name").asText());
		}
		// Only rows after the label line are sorted, as Rows.of does.
		for (List<String> rows : List.of(in, notIn, notExists))
			Collections.sort(rows.subList(1, rows.size()));
		String sub = "SELECT \"supervisoryOrganization.descriptor\" FROM allWorkers WHERE employeeNumber < 21005";
		String correlated = "(SELECT 1 FROM allWorkers w WHERE w.\"supervisoryOrganization.descriptor\" = o.\"parentOrganization.descriptor\" AND w.employeeNumber < 21005)";
		try (Connection c = Sql.open())
		{
			assertEquals(in, Rows.of(c, "SELECT name FROM organizations WHERE \"parentOrganization.descriptor\" IN (" + sub + ")"));
			assertEquals(notIn, Rows.of(c, "SELECT name FROM organizations WHERE \"parentOrganization.descriptor\" NOT IN (" + sub + ")"));
			// NOT around IN must give the same rows as NOT IN.
			assertEquals(notIn, Rows.of(c, "SELECT name FROM organizations WHERE NOT (\"parentOrganization.descriptor\" IN (" + sub + "))"));
			assertEquals(in, Rows.of(c, "SELECT name FROM organizations o WHERE EXISTS " + correlated));
			assertEquals(notExists, Rows.of(c, "SELECT name FROM organizations o WHERE NOT EXISTS " + correlated));
		}
	}

	// An instance value as the driver gives it: its descriptor and its id.
	private static String descriptor(JsonNode instance)
	{
		// Must match how the driver renders an instance column, or no parent would ever match.
		return instance.get("descriptor").asText() + " / " + instance.get("id").asText();
	}
}

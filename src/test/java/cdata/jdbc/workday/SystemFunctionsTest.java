package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import TeldeVo.FunctionLookup;
import TeldeVo.FunctionRegistry;
import TeldeVo.QueryContext;
import TeldeVo.SchemaInfo;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

/**
 * _ROW_NUMBER_ (the engine numbers the rows) and unknown names in queries; the functions the remoting daemon's registry adds
 * (SCHEMA, SUBSTRING_INDEX, TIMEDIFF), which a JDBC connection does not have.
 */
class SystemFunctionsTest
{
	@Test
	void rowNumberAndUnknownNames() throws Exception
	{
		try (Connection c = Sql.open())
		{
			assertEquals(1, Sql.one(c, "SELECT _ROW_NUMBER_() FROM allWorkers"));
			assertEquals("The function [FOO] is not supported.", Sql.error(c, "SELECT foo(fullName) FROM allWorkers"));
			assertEquals("The function [SUBSTRING_INDEX] is not supported.", Sql.error(c, "SELECT SUBSTRING_INDEX('a.b', '.', 1)"));
			assertEquals("The function _ROW_NUMBER_ takes 0 to 1 arguments, but 2 were given.", Sql.error(c, "SELECT _ROW_NUMBER_(1, 2)"));
		}
	}

	@Test
	void daemonRegistry() throws Exception
	{
		FunctionRegistry daemon = new FunctionRegistry();
		daemon.initialize();
		daemon.addSchema("wd", new SchemaInfo("Workday"));
		QueryContext context = new QueryContext(null, null);
		context.setFunctions(daemon);
		assertEquals("Workday", FunctionLookup.evaluate("SCHEMA", new Object[] {"WD"}, context));
		assertNull(FunctionLookup.evaluate("schema", new Object[] {"other"}, context));
		assertEquals("a.b", FunctionLookup.evaluate("SUBSTRING_INDEX", new Object[] {"a.b.c", ".", 2L}, context));
		assertEquals("b.c", FunctionLookup.evaluate("SUBSTRING_INDEX", new Object[] {"a.b.c", ".", -2L}, context));
		assertEquals("SUBSTRING_INDEX function doesn't support the length of delimiter greater than 1.",
			assertThrows(Exception.class, () -> FunctionLookup.evaluate("SUBSTRING_INDEX", new Object[] {"a", "..", 1L}, context)).getMessage());
		assertEquals("+01:02:05", FunctionLookup.evaluate("TIMEDIFF", new Object[] {"2024-01-01 10:00:00", "2024-01-01 08:57:55"}, context));
		assertEquals("-00:00:10", FunctionLookup.evaluate("TIMEDIFF", new Object[] {"2024-01-01 10:00:00", "2024-01-01 10:00:10"}, context));
		assertEquals("+217:02:05", FunctionLookup.evaluate("TIMEDIFF", new Object[] {"2024-01-10 10:00:00", "2024-01-01 08:57:55"}, context));
		assertEquals(Math.PI, FunctionLookup.evaluate("PI", new Object[0], context));
	}
}

package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * AutoCache and Offline against stand-ins of their own (started on a copy of the data that the test
 * changes, and stopped), with an SQLite file and a local MariaDB (.ci/run starts one) as the cache.
 */
class CacheTest
{
	static final String MARIADB = "jdbc:mariadb://127.0.0.1:3306/workdaycache?user=workday&password=workday";

	@TempDir
	Path dir;

	/** The first worker of the stand-in's data, which the change renames. */
	static final String WORKER = "faa4fd909b0f00b6a46b5b0776529fbe";

	@Test
	void autoCacheWritesRowsToSqliteFileAndUpdatesThemByKey() throws Exception
	{
		autoCache("CacheLocation=" + dir.resolve("cache"), "jdbc:sqlite:" + dir.resolve("cache").resolve("workday.db"));
	}

	@Test
	void autoCacheWritesRowsToMariaDb() throws Exception
	{
		Connection cache;
		try
		{
			cache = DriverManager.getConnection(MARIADB);
		}
		catch (SQLException e)
		{
			// assumeTrue(false) skips the test instead of failing it; the return keeps cache
			// definitely assigned below.
			assumeTrue(false, "no MariaDB server at " + MARIADB + " (.ci/run starts one): " + e.getMessage());
			return;
		}
		try (Statement s = cache.createStatement())
		{
			// The table may be left over from an earlier run; dropping it lets the first SELECT
			// fill it so the count starts at 120.
			s.execute("DROP TABLE IF EXISTS allWorkers");
		}
		cache.close();
		autoCache("CacheDriver=org.mariadb.jdbc.Driver;CacheConnection='" + MARIADB + "'", MARIADB);
	}

	/**
	 * A SELECT of allWorkers writes its rows to the cache (numbers as numbers); a second one, after the stand-in renames
	 * a worker and answers a new field, updates that row by key (no row twice) and adds the column.
	 */
	private void autoCache(String cache, String cacheUrl) throws Exception
	{
		// The stub data is copied so that the edit below changes only this test's temporary
		// folder.
		Path data = Files.createDirectories(dir.resolve("data"));
		for (Path file : Files.list(Paths.get("stubs/data")).toList())
			Files.copy(file, data.resolve(file.getFileName()));
		Path workers = data.resolve("allWorkers.json");
		// The query filters on the name, yet the check below expects all 120 rows in the cache.
		select(data, "AutoCache=true;" + cache, "SELECT fullName FROM allWorkers WHERE fullName LIKE 'Ada%'");
		try (Connection c = DriverManager.getConnection(cacheUrl))
		{
			// MAX(annualSalary) of 207000 shows salaries are stored as numbers, as the class
			// comment requires.
			assertEquals(List.of("fullName|n|m", "Ada Adams|120|207000"), Rows.of(c, "SELECT MAX(CASE WHEN workdayID = '" + WORKER
				+ "' THEN fullName END) AS fullName, COUNT(*) AS n, MAX(annualSalary) AS m FROM allWorkers"));
		}

		ObjectMapper json = new ObjectMapper();
		ObjectNode source = (ObjectNode)json.readTree(workers.toFile());
		// The new field is not selected by the second query, yet its column must appear in the
		// cache.
		source.withArray("fields").addObject().put("id", "0f1e2d3c4b5a69788796a5b4c3d2e1f0").put("alias", "nickname").put("type", "Text")
			.put("descriptor", "Nickname");
		((ObjectNode)source.get("rows").get(0)).put("fullName", "Ada Adams-Berg").put("nickname", "Addy");
		json.writeValue(workers.toFile(), source);
		select(data, "AutoCache=true;" + cache, "SELECT fullName FROM allWorkers");
		try (Connection c = DriverManager.getConnection(cacheUrl))
		{
			// n stays at 120: the renamed worker's row is updated by its key, not added a second
			// time.
			assertEquals(List.of("fullName|nickname|n", "Ada Adams-Berg|Addy|120"), Rows.of(c, "SELECT MAX(CASE WHEN workdayID = '"
				+ WORKER + "' THEN fullName END) AS fullName, MAX(nickname) AS nickname, COUNT(*) AS n FROM allWorkers"));
		}
	}

	/** Runs a query through a stand-in of its own on the data folder, stopped afterwards. */
	private static void select(Path data, String settings, String sql) throws Exception
	{
		// Each query gets a stub of its own, stopped in finally even if the query throws.
		int port = WorkdayStub.start("stubs/workday_stub.py", "--data", data.toString());
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(port, settings), "u", "p"))
		{
			Rows.of(c, sql);
		}
		finally
		{
			WorkdayStub.stop(port);
		}
	}

	@Test
	void offlineAnswersFromTheCacheWithTheStandInStopped() throws Exception
	{
		String sql = "SELECT workdayID, fullName, employeeNumber FROM allWorkers WHERE fullName LIKE 'B%' ORDER BY fullName DESC";
		// numbers are cached as numbers, so that Offline sorts and aggregates them as numbers
		String max = "SELECT MAX(annualSalary) FROM allWorkers";
		String sorted = "SELECT annualSalary FROM allWorkers ORDER BY annualSalary";
		int port = WorkdayStub.start("stubs/workday_stub.py");
		List<String> online;
		List<List<String>> numbers;
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(port, "AutoCache=true;CacheLocation=" + dir), "u", "p"))
		{
			// The online answers are taken before the stub stops; they are the expected results
			// for Offline.
			online = Rows.of(c, sql, true);
			numbers = List.of(Rows.of(c, max), Rows.of(c, sorted, true));
		}
		WorkdayStub.stop(port);
		// The URL still names the stopped stub's port, so rows can come only from the cache.
		try (Connection c = DriverManager.getConnection(WorkdayStub.url(port, "Offline=true;CacheLocation=" + dir), "u", "p"))
		{
			assertTrue(online.size() > 2, online.toString());
			assertEquals(online, Rows.of(c, sql, true));
			assertEquals(numbers, List.of(Rows.of(c, max), Rows.of(c, sorted, true)));
			// locations was never queried online, so it has no cached table.
			SQLException e = assertThrows(SQLException.class, () -> Rows.of(c, "SELECT * FROM locations"));
			assertTrue(e.getMessage().contains("Could not find table: locations"), e.getMessage());
		}
	}
}

package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The SQL of the cache dialects as text: Oracle has no server here, and the remoting daemon writes
 * its clients' statements with MySQL's dialect.
 */
class CacheDialectsTest
{
	@Test
	void oracleMergesByKeyAndPagesWithRownum() throws Exception
	{
		OracleDialect oracle = new OracleDialect();
		// The int array gives the indexes of the key columns in the list. workdayID is matched on
		// and left out of UPDATE SET.
		assertEquals("MERGE INTO \"allWorkers\" A USING \"staging\" B ON (A.\"workdayID\"=B.\"workdayID\")"
			+ " WHEN MATCHED THEN UPDATE SET A.\"location.city\"=B.\"location.city\""
			+ " WHEN NOT MATCHED THEN INSERT (\"workdayID\",\"location.city\") VALUES (B.\"workdayID\",B.\"location.city\")",
			oracle.buildUpsert("\"allWorkers\"", "\"staging\"", List.of("workdayID", "location.city"), new int[] { 0 }));
		// Names come back quoted, and the ORDER BY gets an explicit ASC.
		String inner = "SELECT \"workdayID\", \"location.city\" FROM \"allWorkers\" WHERE \"fullName\" = 'Ada' ORDER BY \"fullName\" ASC";
		// LIMIT 10 OFFSET 20 becomes ROWNUM bounds: above 20 and at most 20 + 10 = 30.
		assertEquals("SELECT * FROM ( SELECT \"SQL\".*, ROWNUM \"ROW_NUMBER\" FROM (" + inner + ") \"SQL\" ) WHERE \"ROW_NUMBER\" > 20 and \"ROW_NUMBER\" <= 30",
			oracle.buildQuery(SqlStatement.parse("SELECT workdayID, \"location.city\" FROM allWorkers WHERE fullName = 'Ada' ORDER BY fullName LIMIT 10 OFFSET 20")));
		// With no OFFSET there is only the upper bound. With no LIMIT, as below, there is no
		// wrapping at all.
		assertEquals("SELECT * FROM ( SELECT \"SQL\".*, ROWNUM \"ROW_NUMBER\" FROM (SELECT \"a\" FROM \"t\") \"SQL\" ) WHERE \"ROW_NUMBER\" <= 5",
			oracle.buildQuery(SqlStatement.parse("SELECT a FROM t LIMIT 5")));
		assertEquals("SELECT \"a\" FROM \"t\"", oracle.buildQuery(SqlStatement.parse("SELECT a FROM t")));
	}

	/** The cache's staging table, its column types and a column it adds, as Oracle takes them. */
	@Test
	void oracleStagesInAGlobalTemporaryTableAndAddsColumnsInParentheses() throws Exception
	{
		OracleDialect oracle = new OracleDialect();
		// WHERE 1 = 0 copies the columns of t without rows. ON COMMIT PRESERVE ROWS keeps staged
		// rows past a commit.
		assertEquals("CREATE GLOBAL TEMPORARY TABLE \"s\" ON COMMIT PRESERVE ROWS AS SELECT * FROM \"t\" WHERE 1 = 0",
			oracle.buildStagingTable("\"s\"", "\"t\""));
		ColumnClause text = new ColumnClause();
		text.name = "nickname";
		text.serverType = oracle.getColumnType(Types.VARCHAR);
		ColumnClause number = new ColumnClause();
		number.name = "bonus";
		number.serverType = oracle.getColumnType(Types.DECIMAL);
		ExpressionPrinter alter = ExpressionPrinter.create(oracle.getDialect());
		alter.write(new AddColumnCommand(new NodeList2<ColumnClause>(List.of(text, number)), false, false));
		// In this dialect VARCHAR becomes CLOB and DECIMAL becomes NUMBER. Both columns share one
		// ADD in parentheses.
		assertEquals(" ADD (\"nickname\" CLOB,\"bonus\" NUMBER)", alter.toSql());
	}

	@Test
	void mysqlWritesNamesInBackticks() throws Exception
	{
		SqlStatement statement = SqlStatement.parse("SELECT a, \"b`c\" FROM t WHERE x = 'y' LIMIT 3", MySqlDialect.getInstance());
		// A backtick inside a name is doubled.
		assertEquals("SELECT `a`, `b``c` FROM `t` WHERE `x` = 'y' LIMIT 3", MySqlDialect.getInstance().toSql(statement.getQuery()));
		// toString does not use the dialect: plain names stay bare and only the name with a
		// backtick is bracketed.
		assertEquals("SELECT a, [b`c] FROM t WHERE x = 'y' LIMIT 3", statement.getQuery().toString());
	}
}

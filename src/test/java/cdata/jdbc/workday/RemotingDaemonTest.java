package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The remoting daemon as MySQL clients use it: TeldeVo.RemotingJdbcDaemon started from its command
 * line, as bin/remoting starts it, with a statements file for the Workday stand-in; the tests talk
 * to its socket with MariaDB's JDBC driver, the mariadb command, and for COM_FIELD_LIST (which the
 * mariadb command sends on an interactive use) the protocol itself.
 */
class RemotingDaemonTest
{
	private static Daemon daemon;

	@BeforeAll
	static void start() throws Exception
	{
		// One daemon shared by the tests that neither sign in wrongly nor change its databases,
		// users or grants.
		daemon = new Daemon();
	}

	@AfterAll
	static void stop()
	{
		daemon.process.destroy();
	}

	@Test
	void signsInUsersOfTheStatementsFileAndRefusesAndBlocksAWrongPassword() throws Exception
	{
		Daemon own = new Daemon();
		try (Connection c = own.connect("admin", "secret", ""))
		{
			assertEquals("admin", Sql.one(c, "SELECT USER()"));
		}
		SQLException wrong = assertThrows(SQLException.class, () -> own.connect("admin", "wrong", ""));
		assertTrue(wrong.getMessage().contains("Access denied for user 'admin'@'127.0.0.1'. Invalid username or password."), wrong.getMessage());
		// After one wrong password even the right one is refused, so the block comes from the
		// host, not from the password.
		SQLException blocked = assertThrows(SQLException.class, () -> own.connect("admin", "secret", ""));
		assertTrue(blocked.getMessage().contains("Host '127.0.0.1' is blocked"), blocked.getMessage());
		own.process.destroy();
	}

	@Test
	void answersShowInformationSchemaAndFieldListFromTheDriversTablesAndColumns() throws Exception
	{
		try (Connection c = daemon.connect("admin", "secret", ""); Statement s = c.createStatement())
		{
			assertTrue(Rows.of(c, "SHOW DATABASES").containsAll(List.of("Database", "INFORMATION_SCHEMA", "wd")));
			s.execute("USE wd");
			List<String> tables = Rows.of(c, "SHOW TABLES");
			assertEquals("Tables_in_wd", tables.get(0));
			assertTrue(tables.contains("allWorkers"), tables.toString());
			List<String> columns = Rows.of(c, "SHOW COLUMNS FROM allWorkers", true);
			assertEquals("Field|Type|Null|Key|Default|Extra", columns.get(0));
			assertTrue(columns.contains("hireDate|date|YES||null|"), columns.toString());
			assertTrue(columns.contains("workdayID|TEXT|YES|PRI|null|"), columns.toString());
			assertEquals(List.of("COLUMN_NAME", "birthDate", "effectiveAsOfDate", "hireDate"), Rows.of(c, "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS"
				+ " WHERE TABLE_SCHEMA = 'wd' AND TABLE_NAME = 'allWorkers' AND DATA_TYPE = 'date' AND COLUMN_NAME LIKE '%Date'"));
		}
		// Asked over the raw protocol, because COM_FIELD_LIST is not a SQL statement a JDBC driver
		// can send.
		List<String> fields = fieldList(daemon.port, "allWorkers");
		// fullName is the seventh column the daemon lists for allWorkers.
		assertEquals("fullName", fields.get(6));
		assertTrue(fields.contains("workdayID"), fields.toString());
	}

	@Test
	void selectsTheDriversRowsWithMySqlTypesAndGoesOnAfterAnError() throws Exception
	{
		try (Connection c = daemon.connect("admin", "secret", "wd"); Statement s = c.createStatement())
		{
			try (ResultSet rs = s.executeQuery("SELECT fullName, hireDate, annualSalary FROM allWorkers WHERE annualSalary > 200000"
				+ " ORDER BY annualSalary DESC, fullName LIMIT 2"))
			{
				assertEquals(Types.DATE, rs.getMetaData().getColumnType(2));
				assertEquals(Types.DECIMAL, rs.getMetaData().getColumnType(3));
				assertTrue(rs.next());
				assertEquals("Liam Berg", rs.getString(1));
				assertEquals(java.sql.Date.valueOf("2023-01-16"), rs.getDate(2));
				assertEquals(207000, rs.getInt(3));
				assertTrue(rs.next());
				assertFalse(rs.next());
			}
			assertEquals(List.of("location.descriptor|n", "Boston Office / 057513c07adf6440fb51fcd8fc1137dc|25"), Rows.of(c,
				"SELECT `location.descriptor`, COUNT(*) AS n FROM allWorkers GROUP BY `location.descriptor` HAVING COUNT(*) = 25"));
			SQLException error = assertThrows(SQLException.class, () -> s.executeQuery("SELECT nope FROM allWorkers"));
			assertEquals(1105, error.getErrorCode());
			assertTrue(error.getMessage().contains("nope"), error.getMessage());
			// The session still answers after the failed SELECT.
			assertEquals(1, ((Number)Sql.one(c, "SELECT 1")).intValue());
		}
	}

	@Test
	void answersTheSessionsFunctionsVariablesAndStatements() throws Exception
	{
		try (Connection c = daemon.connect("admin", "secret", "wd"); Statement s = c.createStatement())
		{
			assertEquals("admin", Sql.one(c, "SELECT USER()"));
			assertEquals("wd", Sql.one(c, "SELECT DATABASE()"));
			// The daemon names unnamed expressions by position, starting at Column0.
			assertEquals(List.of("Column0|Column1", "wd|1"), Rows.of(c, "SELECT DATABASE(), 1"));
			assertEquals("5.7.6", Sql.one(c, "SELECT VERSION()"));
			assertTrue(((Number)Sql.one(c, "SELECT CONNECTION_ID()")).longValue() > 0);
			assertEquals("26.0.9655.0", Sql.one(c, "SELECT @@version_comment LIMIT 1"));
			s.execute("SET NAMES latin1");
			assertEquals("latin1", Sql.one(c, "SELECT @@character_set_results"));
			s.execute("BEGIN");
			s.execute("COMMIT");
			// 1049 is MySQL's code for an unknown database.
			SQLException unknown = assertThrows(SQLException.class, () -> s.execute("USE nowhere"));
			assertEquals(1049, unknown.getErrorCode());
			SQLException fixed = assertThrows(SQLException.class, () -> s.execute("SET max_connections = '5'"));
			assertTrue(fixed.getMessage().contains("The variable 'max_connections' cannot be set."), fixed.getMessage());
		}
	}

	@Test
	void setsEveryAssignmentAfterSetNames() throws Exception
	{
		try (Connection c = daemon.connect("admin", "secret", "wd"); Statement s = c.createStatement())
		{
			// The assignment after SET NAMES must be applied too, not dropped with it.
			s.execute("SET NAMES latin1, @x = 5");
			assertEquals("latin1", Sql.one(c, "SELECT @@character_set_results"));
			assertEquals("5", String.valueOf(Sql.one(c, "SELECT @x")));
		}
	}

	@Test
	void createsDatabasesAndUsersThatNewSessionsUseAndGrantsLimitThem() throws Exception
	{
		// A daemon of its own, because this test adds a database, a user and a grant and writes
		// them to the daemon's statements file.
		Daemon own = new Daemon();
		try (Connection c = own.connect("admin", "secret", ""); Statement s = c.createStatement())
		{
			s.execute("CREATE DATABASE wd2 DRIVER='TeldeVo.WorkdayDriver', DBURL='" + WorkdayStub.url("") + "'");
			s.execute("CREATE USER 'carol'@'%' IDENTIFIED BY 'pw'");
			// IF NOT EXISTS leaves carol's password as pw, which the sign-in below relies on.
			s.execute("CREATE USER IF NOT EXISTS carol@'%' IDENTIFIED BY 'other'");
			SQLException exists = assertThrows(SQLException.class, () -> s.execute("CREATE DATABASE wd2 DRIVER='x', DBURL='y'"));
			assertTrue(exists.getMessage().contains("Can't create database 'wd2'; database exists."), exists.getMessage());
		}
		try (Connection c = own.connect("carol", "pw", "wd2"))
		{
			assertEquals(120L, ((Number)Sql.one(c, "SELECT COUNT(*) FROM allWorkers")).longValue());
		}
		// The new user must be written to the statements file, so a restarted daemon still has it.
		String statements = Files.readString(own.statements.toPath());
		assertTrue(statements.contains("CREATE USER 'carol'@'%' IDENTIFIED BY 'pw';"), statements);
		try (Connection c = own.connect("admin", "secret", ""); Statement s = c.createStatement())
		{
			// Once wd2 has a grant, a user without one, such as carol, is refused.
			s.execute("GRANT SELECT ON wd2.* TO admin");
		}
		try (Connection c = own.connect("carol", "pw", "wd2"))
		{
			SQLException denied = assertThrows(SQLException.class, () -> Sql.one(c, "SELECT COUNT(*) FROM allWorkers"));
			assertTrue(denied.getMessage().contains("The user carol does not have the permission for"), denied.getMessage());
		}
		try (Connection c = own.connect("carol", "pw", ""); Statement s = c.createStatement())
		{
			SQLException denied = assertThrows(SQLException.class, () -> s.execute("GRANT ALL ON wd2.* TO carol"));
			assertTrue(denied.getMessage().contains("The user carol does not have the permission for GRANT"), denied.getMessage());
		}
		own.process.destroy();
	}

	@Test
	void runsPreparedStatementsWithTheRowsTheirParametersSelect() throws Exception
	{
		// useServerPrepStmts makes the MariaDB driver prepare on the daemon and send the
		// parameters in binary form.
		try (Connection c = daemon.connect("admin", "secret", "wd", "&useServerPrepStmts=true");
			PreparedStatement p = c.prepareStatement("SELECT fullName, hireDate FROM allWorkers WHERE fullName = ? OR annualSalary > ? ORDER BY fullName"))
		{
			p.setString(1, "Mona Evans");
			p.setInt(2, 206000);
			List<String> rows = new ArrayList<String>();
			try (ResultSet rs = p.executeQuery())
			{
				while (rs.next())
					rows.add(rs.getString(1) + " " + rs.getDate(2));
			}
			assertEquals(List.of("Liam Berg 2023-01-16", "Liam Fischer 2010-06-30", "Mona Evans 2005-03-04"), rows);
		}
	}

	@Test
	void bindsADatetimeParameterWithoutMicrosecondsAndTheParameterAfterIt() throws Exception
	{
		try (Connection c = daemon.connect("admin", "secret", "wd", "&useServerPrepStmts=true");
			PreparedStatement p = c.prepareStatement("SELECT fullName FROM allWorkers WHERE hireDate >= ? AND annualSalary > ? ORDER BY fullName"))
		{
			// A zero fractional part lets the timestamp go out without microseconds, so the int
			// after it is read only if the daemon takes that shorter length.
			p.setTimestamp(1, java.sql.Timestamp.valueOf("2010-01-01 00:00:00"));
			p.setInt(2, 206000);
			assertEquals(List.of("Liam Berg", "Liam Fischer"), WqlQueryTest.column(p.executeQuery(), 1));
		}
	}

	@Test
	void mariadbConnectsOverTlsWithTheCertificateSetAndQueries() throws Exception
	{
		Daemon tls = new Daemon("-sslcert", "stubs/cert.pem", "-sslkey", "stubs/key.pem");
		// Needs the mariadb command on the path; the certificate is its own CA, so verification
		// passes only if the daemon presents this certificate.
		Process client = new ProcessBuilder("mariadb", "--ssl", "--ssl-ca=stubs/cert.pem", "--ssl-verify-server-cert", "-h", "127.0.0.1",
			"-P", String.valueOf(tls.port), "-u", "admin", "-psecret", "-D", "wd", "-e", "SELECT fullName FROM allWorkers WHERE workdayID = "
			+ "'faa4fd909b0f00b6a46b5b0776529fbe'").redirectErrorStream(true).start();
		assertTrue(client.waitFor(60, TimeUnit.SECONDS));
		String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// With output not going to a terminal the client prints plain lines, header first.
		assertEquals("fullName\nAda Adams\n", output);
		assertEquals(0, client.exitValue());
		tls.process.destroy();
	}

	/** The daemon in front of the Workday stand-in, on a free port, with the database wd and the user admin. */
	static final class Daemon
	{
		final Process process;
		final int port;
		final File statements;

		Daemon(String... options) throws Exception
		{
			// The statements file holds the database and the user the daemon starts with; the
			// daemon also writes later CREATE USER statements to it.
			statements = File.createTempFile("daemon", ".sql");
			statements.deleteOnExit();
			Files.writeString(statements.toPath(), "CREATE DATABASE wd DRIVER='TeldeVo.WorkdayDriver', DBURL='" + WorkdayStub.url("")
				+ "';\nCREATE USER 'admin'@'%' IDENTIFIED BY 'secret';\n");
			// The port is taken from a socket bound to port 0 and released before the daemon binds
			// it.
			try (ServerSocket free = new ServerSocket(0))
			{
				port = free.getLocalPort();
			}
			List<String> command = new ArrayList<String>(List.of("java", "-cp", System.getProperty("java.class.path"),
				"TeldeVo.RemotingJdbcDaemon", "-port", String.valueOf(port), "-interface", "127.0.0.1", "-config", statements.getPath()));
			command.addAll(Arrays.asList(options));
			File log = File.createTempFile("daemon", ".log");
			log.deleteOnExit();
			process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
			// Kills the daemon even if the test JVM exits before the tests destroy it.
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			// Waits up to 300 × 100 ms = 30 s for the daemon to log that it listens.
			for (int i = 0; i < 300 && !Files.readString(log.toPath()).contains("listening on"); i++)
				Thread.sleep(100);
			assertTrue(Files.readString(log.toPath()).contains("listening on 127.0.0.1:" + port), Files.readString(log.toPath()));
		}

		Connection connect(String user, String password, String database, String... more) throws SQLException
		{
			// Each extra option must start with "&", as it is appended to the query string; TLS
			// stays off unless one turns it on.
			return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:" + port + "/" + database + "?user=" + user + "&password=" + password
				+ "&sslMode=disable" + String.join("", more));
		}
	}

	/** The names of the columns COM_FIELD_LIST gives for a table of wd, signed in as admin with mysql_native_password. */
	static List<String> fieldList(int port, String table) throws Exception
	{
		try (Socket socket = new Socket("127.0.0.1", port))
		{
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			// Greeting: a protocol version byte, then the server version as a zero-ended string
			// from index 1.
			byte[] greeting = read(in);
			int end = 1;
			while (greeting[end] != 0)
				end++;
			ByteArrayOutputStream scramble = new ByteArrayOutputStream();
			// After the version's zero come a 4-byte connection id and the first 8 scramble bytes,
			// so they start at end + 5.
			scramble.write(greeting, end + 5, 8);
			// The last 12 scramble bytes start at end + 32, after filler, capability, character
			// set, status, plugin-data length and 10 reserved bytes.
			scramble.write(greeting, end + 32, 12);
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] hash = sha1.digest("secret".getBytes(StandardCharsets.UTF_8));
			byte[] stored = sha1.digest(hash);
			// digest() resets the MessageDigest, so this starts a new hash: SHA1(scramble followed
			// by SHA1(SHA1(password))).
			sha1.update(scramble.toByteArray());
			byte[] mask = sha1.digest(stored);
			// mysql_native_password answers with SHA1(password) XOR that hash, 20 bytes.
			for (int i = 0; i < hash.length; i++)
				hash[i] ^= mask[i];
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			// Handshake response: 4 bytes of capability flags, 4 bytes of maximum packet size and
			// 1 character-set byte, then 23 zero filler bytes.
			response.write(new byte[] { 8, (byte)0x82, 8, 0, 0, 0, 0, 1, 33 });
			response.write(new byte[23]);
			response.write("admin\0".getBytes(StandardCharsets.UTF_8));
			response.write(hash.length);
			response.write(hash);
			response.write("wd\0mysql_native_password\0".getBytes(StandardCharsets.UTF_8));
			// Sequence 1, because it answers the greeting, which came as 0.
			write(out, 1, response.toByteArray());
			// An OK packet starts with 0; anything else means the sign-in failed.
			assertEquals(0, read(in)[0]);
			// Command byte 4 is COM_FIELD_LIST, followed by the zero-ended table name; a new
			// command starts again at sequence 0.
			write(out, 0, ("\4" + table + "\0").getBytes(StandardCharsets.UTF_8));
			List<String> names = new ArrayList<String>();
			// One column-definition packet per column, until the packet that starts with 0xFE ends
			// the list.
			for (byte[] packet = read(in); (packet[0] & 0xFF) != 0xFE; packet = read(in))
			{
				int at = 0;
				// Skips catalog, schema, table and original table, each prefixed by a single
				// length byte, to reach the column name.
				for (int i = 0; i < 4; i++)
					at += 1 + packet[at];
				names.add(new String(packet, at + 1, packet[at], StandardCharsets.UTF_8));
			}
			return names;
		}
	}

	private static byte[] read(DataInputStream in) throws Exception
	{
		byte[] header = new byte[4];
		in.readFully(header);
		// The first three header bytes are the payload length, low byte first; the fourth, the
		// sequence, is not checked. For example 2C 00 00 01 gives a 44-byte payload.
		byte[] payload = new byte[(header[0] & 0xFF) | (header[1] & 0xFF) << 8 | (header[2] & 0xFF) << 16];
		in.readFully(payload);
		return payload;
	}

	private static void write(OutputStream out, int sequence, byte[] payload) throws Exception
	{
		// Header: the payload length in three bytes, low byte first, then the sequence number.
		out.write(new byte[] { (byte)payload.length, (byte)(payload.length >> 8), (byte)(payload.length >> 16), (byte)sequence });
		out.write(payload);
		out.flush();
	}
}

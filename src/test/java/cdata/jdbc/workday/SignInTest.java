package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import TeldeVo.ColumnDefinition;
import TeldeVo.HttpExchange;
import TeldeVo.HttpRequest;
import TeldeVo.ResponseReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sign-in against a stand-in of its own (stubs/workday_stub.py with its sign-in part), which once a
 * grant has been used takes on its data calls only the tokens it issued: OAuthISU, InitiateOAuth
 * with OAuthSettingsLocation, the OAuth procedures, OAuthJWT and AzureAD.
 */
class SignInTest
{
	private static final String CERT = new File("stubs/cert.pem").getAbsolutePath();
	private static String base;

	@TempDir
	Path folder;

	@BeforeAll
	static void start() throws Exception
	{
		// One server for the whole class, started once before any test.
		base = "https://127.0.0.1:" + WorkdayStub.start("stubs/workday_stub.py");
	}

	static Connection connect(String settings) throws SQLException
	{
		// Every connection trusts the server's certificate through SSLServerCert.
		return DriverManager.getConnection("jdbc:workday:BaseURL=" + base + ";Tenant=acme;SSLServerCert=" + CERT + ";" + settings);
	}

	static int workers(Connection c) throws SQLException
	{
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM allWorkers"))
		{
			assertTrue(rs.next());
			return rs.getInt(1);
		}
	}

	/** The code the stand-in's authorize page (a URL) gives, as a browser would find it. */
	static String code(String url) throws Exception
	{
		ColumnDefinition settings = new ColumnDefinition();
		settings.set("SSLServerCert", CERT);
		HttpRequest request = new HttpRequest(null, settings);
		request.setUrl(url);
		// The code must be word characters only; it is later put inside a quoted SQL literal.
		Matcher code = Pattern.compile("<code>(\\w+)</code>").matcher(new ResponseReader().readString(new HttpExchange(request)));
		assertTrue(code.find(), url);
		return code.group(1);
	}

	static final String WORKDAY = "AuthScheme=OAuth;OAuthClientId=wd-client;OAuthClientSecret=wd-secret;";

	@Test
	void isuSignsInWithItsRefreshToken() throws Exception
	{
		// The secret comes last so the same settings serve with the right secret and a wrong one.
		String isu = "AuthScheme=OAuthISU;OAuthClientId=wd-client;OAuthRefreshToken=isu-refresh-token;OAuthClientSecret=";
		try (Connection c = connect(isu + "wd-secret"))
		{
			assertEquals(120, workers(c));
		}
		SQLException e = assertThrows(SQLException.class, () -> connect(isu + "wrong"));
		assertTrue(e.getMessage().contains("invalid_client: Invalid client id or secret"), e.getMessage());
	}

	@Test
	void reportsAndRestTakeOnlyTheIssuedTokens() throws Exception
	{
		String isu = "AuthScheme=OAuthISU;OAuthClientId=wd-client;OAuthRefreshToken=isu-refresh-token;OAuthClientSecret=wd-secret";
		String reports = "ConnectionType=Reports;CustomReportURL=" + base + "/ccx/service/customreport2/acme/apiuser/RaaS_Reports;";
		for (String[] type : new String[][] { { reports, "SELECT Full_Name FROM Workers_by_Department" }, { "ConnectionType=REST;", "SELECT Id FROM PayrollInputs" } })
		{
			try (Connection c = connect(type[0] + isu); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(type[1]))
			{
				assertTrue(rs.next());
			}
			SQLException e = assertThrows(SQLException.class, () -> {
				// Connecting with a token the server never issued does not fail; the query does.
				try (Connection c = connect(type[0] + "OAuthAccessToken=abc"); Statement st = c.createStatement())
				{
					st.executeQuery(type[1]);
				}
			});
			assertTrue(e.getMessage().contains("access token"), e.getMessage());
		}
	}

	@Test
	void getAndRefreshKeepsTokensInTheSettingsFile() throws Exception
	{
		File file = folder.resolve("OAuthSettings.txt").toFile();
		String settings = WORKDAY + "InitiateOAuth=GETANDREFRESH;OAuthSettingsLocation=" + file + ";";
		String code = code(base + "/acme/authorize?response_type=code&client_id=wd-client&redirect_uri=http://localhost:33333");
		try (Connection c = connect(settings + "OAuthVerifier=" + code))
		{
			assertEquals(120, workers(c));
		}
		Properties saved = load(file);
		// The first sign-in with the verifier writes the tokens and their lifetime of 1800 to the
		// file.
		assertEquals("1800", saved.getProperty("OAuthExpiresIn"));
		try (Connection c = connect(settings))
		{
			assertEquals(120, workers(c));
		}
		// A token still inside its lifetime is reused, so the file must not change.
		assertEquals(saved, load(file));
		// Timestamp 1000 plus 1800 seconds is long past, so the next connection must refresh: a
		// new access token, but the same refresh token.
		saved.setProperty("OAuthTokenTimestamp", "1000");
		try (FileWriter out = new FileWriter(file))
		{
			saved.store(out, null);
		}
		try (Connection c = connect(settings))
		{
			assertEquals(120, workers(c));
		}
		Properties refreshed = load(file);
		assertNotEquals(saved.getProperty("OAuthAccessToken"), refreshed.getProperty("OAuthAccessToken"));
		assertEquals(saved.getProperty("OAuthRefreshToken"), refreshed.getProperty("OAuthRefreshToken"));
	}

	static Properties load(File file) throws Exception
	{
		Properties properties = new Properties();
		try (FileReader in = new FileReader(file))
		{
			properties.load(in);
		}
		return properties;
	}

	@Test
	void proceduresGiveTheUrlThenTheTokens() throws Exception
	{
		try (Connection c = connect(WORKDAY); Statement st = c.createStatement())
		{
			ResultSet rs = st.executeQuery("EXEC GetOAuthAuthorizationURL");
			assertTrue(rs.next());
			String url = rs.getString("URL");
			// Unlike the hand-built URLs, the procedure percent-encodes redirect_uri.
			assertEquals(base + "/acme/authorize?response_type=code&client_id=wd-client&redirect_uri=http%3A%2F%2Flocalhost%3A33333", url);
			rs = st.executeQuery("EXEC GetOAuthAccessToken @Verifier='" + code(url) + "'");
			assertTrue(rs.next());
			String access = rs.getString("OAuthAccessToken");
			String refresh = rs.getString("OAuthRefreshToken");
			assertEquals("1800", rs.getString("OAuthExpiresIn"));
			rs = st.executeQuery("EXEC RefreshOAuthAccessToken @OAuthRefreshToken='" + refresh + "'");
			assertTrue(rs.next());
			assertNotEquals(access, rs.getString("OAuthAccessToken"));
			try (Connection signedIn = connect(WORKDAY + "OAuthAccessToken=" + rs.getString("OAuthAccessToken")))
			{
				assertEquals(120, workers(signedIn));
			}
		}
	}

	@Test
	void jwtIsSignedWithTheKeyStoreKey() throws Exception
	{
		String jwt = "AuthScheme=OAuthJWT;OAuthClientId=wd-client;OAuthJWTSubject=isu_user;OAuthJWTCertPassword=jwt-test;";
		try (Connection c = connect(jwt + "OAuthJWTCertType=PFXFILE;OAuthJWTCert=stubs/jwt.pfx"))
		{
			assertEquals(120, workers(c));
		}
		// Without OAuthJWTCert the connection fails before any request is sent.
		SQLException e = assertThrows(SQLException.class, () -> connect(jwt));
		assertTrue(e.getMessage().contains("AuthScheme=OAuthJWT but no OAuthJWTCert was provided."), e.getMessage());
	}

	@Test
	void azureAdAssertionIsExchangedForAWorkdayToken() throws Exception
	{
		// ADFSServer points at the same base, so the code comes from its ADFS authorize page.
		String code = code(base + "/adfs/oauth2/authorize?response_type=code&client_id=azure-app&redirect_uri=http://localhost:33333");
		try (Connection c = connect("AuthScheme=AzureAD;OAuthClientId=azure-app;OAuthClientSecret=azure-secret;"
			+ "SSOProperties='WorkdayClientID=wd-client;ADFSServer=" + base + "';OAuthVerifier=" + code))
		{
			assertEquals(120, workers(c));
		}
	}
}

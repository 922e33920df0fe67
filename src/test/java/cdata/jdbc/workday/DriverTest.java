package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class DriverTest
{
	static final String URL = "jdbc:workday:BaseURL=https://127.0.0.1:8443;Tenant=acme;AuthScheme=OAuth;OAuthAccessToken=abc";

	@Test
	void connectOpensAConnection() throws Exception
	{
		try (Connection c = DriverManager.getConnection(URL, "any", "secret"))
		{
			assertFalse(c.isClosed());
			assertEquals("Workday", c.getMetaData().getDatabaseProductName());
		}
	}

	@Test
	void unknownKeyIsRefusedUnlessValidationIsOff() throws Exception
	{
		SQLException e = assertThrows(SQLException.class,
			() -> DriverManager.getConnection("jdbc:workday:BaseURL=https://127.0.0.1:8443;Tenat=acme", "u", "p"));
		// The message reports the unknown key in lower case.
		assertTrue(e.getMessage().contains("[tenat] is not recognized"), e.getMessage());
		Properties misspelled = new Properties();
		// Keys given through Properties are checked as well as those in the URL.
		misspelled.setProperty("Auth Schem", "OAuth");
		assertThrows(SQLException.class, () -> DriverManager.getConnection(URL, misspelled));
		// The novalidation prefix turns the key check off, so the misspelled key is accepted.
		try (Connection c = DriverManager.getConnection("jdbc:workday:novalidation:BaseURL=https://127.0.0.1:8443;Tenat=acme", "u", "p"))
		{
			assertFalse(c.isClosed());
		}
	}

	@Test
	void badConnectionStringSyntaxIsRefused()
	{
		SQLException e = assertThrows(SQLException.class,
			() -> DriverManager.getConnection("jdbc:workday:BaseURL='https://127.0.0.1:8443;Tenant=acme", "u", "p"));
		assertTrue(e.getMessage().startsWith("Invalid connection string syntax at index"), e.getMessage());
	}

	@Test
	void quotedValueAfterASpaceIsRead() throws Exception
	{
		// The space before the quote is skipped and the quoted semicolon stays in the value;
		// info[2] holds Tenant's value.
		DriverPropertyInfo[] info = DriverManager.getDriver(URL).getPropertyInfo("jdbc:workday:tenant= 'ac;me'", new Properties());
		assertEquals("ac;me", info[2].value);
	}

	@Test
	void propertyInfoListsThePropertiesInOrder() throws Exception
	{
		Driver driver = DriverManager.getDriver(URL);
		DriverPropertyInfo[] info = driver.getPropertyInfo("jdbc:workday:tenant=acme", new Properties());
		// The property list has a fixed length and order; tests index into it by position.
		assertEquals(96, info.length);
		assertEquals("ConnectionType", info[0].name);
		assertEquals("WQL", info[0].value);
		assertArrayEquals(new String[] { "WQL", "Reports", "REST", "SOAP" }, info[0].choices);
		assertTrue(info[0].required);
		assertEquals("AuthScheme", info[1].name);
		assertEquals("acme", info[2].value);
		// The name has a trailing space, and is checked as it stands.
		assertEquals("User ", info[4].name);
		assertEquals("WSDLVersion", info[info.length - 1].name);
		assertEquals("v45.2", info[info.length - 1].value);
	}

	@Test
	void anotherDriversUrlIsNotTaken() throws Exception
	{
		Driver driver = DriverManager.getDriver(URL);
		// connect gives null for another driver's URL, as JDBC requires; with no driver taking it,
		// getConnection throws.
		assertNull(driver.connect("jdbc:mysql://127.0.0.1/db", new Properties()));
		assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:mysql://127.0.0.1/db", "u", "p"));
	}
}

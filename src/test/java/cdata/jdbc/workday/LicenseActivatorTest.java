package cdata.jdbc.workday;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The licence activator as bin/activate runs it, against the licence server stand-in
 * (stubs/licence_stub.py), trusted through a trust store made from stubs/cert.pem.
 */
class LicenseActivatorTest
{
	private static final File TRUST = new File("target/stand-in.p12");
	private static int port;

	@BeforeAll
	static void start() throws Exception
	{
		port = WorkdayStub.start("stubs/licence_stub.py");
		// keytool refuses to import under an alias that already exists, so the store is rebuilt
		// from scratch.
		TRUST.delete();
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		assertEquals(0, new ProcessBuilder(keytool, "-importcert", "-noprompt", "-alias", "stand-in", "-file", "stubs/cert.pem",
			"-keystore", TRUST.getPath(), "-storepass", "stand-in").start().waitFor());
	}

	/** Runs the activator with the arguments, the input on its console, and gives what it printed. */
	private static String activate(String input, String... args) throws Exception
	{
		// A separate JVM, so the licence URL and trust store system properties apply only to the
		// activator; the trust store makes the stub's certificate accepted.
		List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java",
			"-Dworkday.licenseUrl=https://127.0.0.1:" + port + "/lic/", "-Djavax.net.ssl.trustStore=" + TRUST.getPath(),
			"-Djavax.net.ssl.trustStorePassword=stand-in", "-cp", "target/classes", "TeldeVo.LicenseActivator"));
		command.addAll(List.of(args));
		// stderr is merged so that error messages appear in the returned output.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Closing stdin ends the input, so a prompt with no answer left cannot wait forever.
		try (OutputStream console = process.getOutputStream())
		{
			console.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// All output is read before waitFor, so a full pipe cannot block the child process.
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return out;
	}

	@Test
	void trialIsRefusedByTheServerAndLeavesNoLicence() throws Exception
	{
		String out = activate("", "--name", "Jo Smith", "--email", "jo@example.com", "--trial");
		assertTrue(out.contains("Downloading license data..."), out);
		assertTrue(out.contains("Error downloading license: No trial licence is granted to jo@example.com for node "), out);
		assertTrue(out.contains("Please try to activate manually by going to:\nhttps://127.0.0.1:" + port
			+ "/lic/?prod=JWRNV&nodeid="), out);
		// The name and email are form-encoded: a space becomes '+' and '@' becomes %40.
		assertTrue(out.contains("&bld=9655&name=Jo+Smith&email=jo%40example.com&a=itrial\n"), out);
		// A refused trial must leave no licence file behind.
		assertFalse(new File("target/classes/TeldeVo/cdata.jdbc.workday.lic").exists());
	}

	@Test
	void productKeyStopsAtTheOfflineCheck() throws Exception
	{
		String out = activate("", "--name", "Jo", "--email", "jo@example.com", "--product-key", "XABCD-EFGHI-JKLMN-OPQRS-TUVWX");
		// A malformed key is refused by the offline check before any download starts.
		assertTrue(out.startsWith("Error validating user input: You must enter a valid Product Key in order to continue.\n"
			+ "Contact support@vendor.example for further help."), out);
		assertFalse(out.contains("Downloading"), out);
	}

	@Test
	void missingAnswersAreAskedForOnTheConsole() throws Exception
	{
		// The name is missing from the arguments, so it is read from the console.
		String out = activate("Lee Wong\n", "--email", "lee@example.com", "--trial");
		assertTrue(out.startsWith("Please enter your name:\nName: \nDownloading license data..."), out);
		assertTrue(out.contains("&name=Lee+Wong&email=lee%40example.com&a=itrial\n"), out);
		assertTrue(out.endsWith("Press any key to exit...\n"), out);
		out = activate("lee@example.com\n", "--name", "Lee Wong", "--trial");
		assertTrue(out.startsWith("Please enter your email address:\nEmail Address: \nDownloading license data..."), out);
		assertTrue(out.contains("&name=Lee+Wong&email=lee%40example.com&a=itrial\n"), out);
		// Without --trial or a key, the activator asks for a key; an empty line is refused.
		out = activate("\n", "--name", "Jo", "--email", "jo@example.com");
		assertTrue(out.contains("Product Key: Error validating user input: You must enter a valid Product Key"), out);
		assertFalse(out.contains("Downloading"), out);
	}
}

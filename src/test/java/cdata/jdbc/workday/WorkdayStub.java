package cdata.jdbc.workday;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the Workday stand-in (stubs/workday_stub.py) once for the tests and gives the URLs that
 * connect to it; start runs any stand-in of stubs/.
 */
final class WorkdayStub
{
	private static int port;

	static synchronized int port() throws Exception
	{
		if (port == 0)
			port = start("stubs/workday_stub.py");
		return port;
	}

	/** Starts a stand-in script of stubs/ on a free port, until the tests end, and gives its port. */
	static int start(String script) throws Exception
	{
		Process process = new ProcessBuilder("python3", script, "--port", "0")
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		String line = out.readLine();
		if (line == null || !line.startsWith("listening on 127.0.0.1:"))
			throw new IllegalStateException("The stand-in " + script + " did not start: " + line);
		return Integer.parseInt(line.substring(line.lastIndexOf(':') + 1).trim());
	}

	/** A URL of the stand-in's tenant acme, with more key=value; settings appended. */
	static String url(String more) throws Exception
	{
		return "jdbc:workday:BaseURL=https://127.0.0.1:" + port() + ";Tenant=acme;AuthScheme=OAuth;OAuthAccessToken=abc;"
			+ "SSLServerCert=" + new File("stubs/cert.pem").getAbsolutePath() + ";" + more;
	}
}

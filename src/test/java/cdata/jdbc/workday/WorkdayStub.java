package cdata.jdbc.workday;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the Workday stand-in (stubs/workday_stub.py) once for the tests and gives the URLs that
 * connect to it; start runs any stand-in of stubs/.
 */
final class WorkdayStub
{
	private static int port;
	private static final Map<Integer, Process> processes = new HashMap<Integer, Process>();

	static synchronized int port() throws Exception
	{
		if (port == 0)
			port = start("stubs/workday_stub.py");
		return port;
	}

	/** Starts a stand-in script of stubs/ on a free port, with more arguments, until the tests end or stop, and gives its port. */
	static int start(String script, String... more) throws Exception
	{
		List<String> command = new ArrayList<String>(List.of("python3", script, "--port", "0"));
		command.addAll(List.of(more));
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		String line = out.readLine();
		if (line == null || !line.startsWith("listening on 127.0.0.1:"))
			throw new IllegalStateException("The stand-in " + script + " did not start: " + line);
		int port = Integer.parseInt(line.substring(line.lastIndexOf(':') + 1).trim());
		processes.put(port, process);
		return port;
	}

	/** Stops the stand-in start gave the port of. */
	static void stop(int port) throws Exception
	{
		Process process = processes.remove(port);
		process.destroy();
		process.waitFor();
	}

	/** A URL of the stand-in's tenant acme, with more key=value; settings appended. */
	static String url(String more) throws Exception
	{
		return url(port(), more);
	}

	/** A URL of the tenant acme of the stand-in on the port. */
	static String url(int port, String more)
	{
		return "jdbc:workday:BaseURL=https://127.0.0.1:" + port + ";Tenant=acme;AuthScheme=OAuth;OAuthAccessToken=abc;"
			+ "SSLServerCert=" + new File("stubs/cert.pem").getAbsolutePath() + ";" + more;
	}
}

// Stand-in for the runtime library's remote command engine, behind ForwardingSession (not in the
// first commit and not to be had): it runs the command in this machine's shell.
package TeldeVo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the settings that ForwardingSession sets. executeCommand runs the command with sh -c and
 * gives its output (standard output and error as they came); the listener gets the output
 * (onData: the bytes, the command, 0, their length) and, where the command fails, its exit status
 * (onError). A command that can't be started is an error.
 */
class ForwardingEngine extends ComponentBase
{
	private final EngineListener events;

	ForwardingEngine(EngineListener events, Object owner)
	{
		this.events = events;
	}

	void setActive(boolean active)
	{
		set("Active", active);
	}

	void setLogging(boolean logging)
	{
		set("Logging", logging);
	}

	String executeCommand(String command)
	{
		int[] status = new int[1];
		byte[] output = run(command, status);
		events.onData(output, command, 0, output.length);
		if (status[0] != 0)
			events.onError(status[0], new boolean[1]);
		return new String(output, StandardCharsets.UTF_8);
	}

	/** Runs a command with sh -c and gives its output; status[0] is its exit status. */
	static byte[] run(String command, int[] status)
	{
		try
		{
			Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
			process.getOutputStream().close();
			byte[] output = process.getInputStream().readAllBytes();
			status[0] = process.waitFor();
			return output;
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new ErrorCodeException(e);
		}
	}
}

// Stand-in for the runtime library's remote command engine behind SessionWrapper2 (not in the first
// commit and not to be had): it runs commands on a host over rexec, with commons-net's RExecClient;
// stubs/command_stub.py is such a host on this machine.
package TeldeVo;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import org.apache.commons.net.bsd.RExecClient;

/**
 * Keeps the settings that SessionWrapper2 sets. executeCommand runs a command as User with
 * Password on RemoteHost (this machine where it is empty) at RemotePort (where it is 0: the port
 * that the system property sessionEngine.port names, else rexec's 512), gives its output and tells
 * the listener of each line of it (writeString). send runs a request's text, or its command and
 * arguments (its second and third texts). A host that can't be reached or refuses the command is
 * an error.
 */
class SessionEngine extends ComponentBase
{
	private final ProtocolCallback events;

	SessionEngine(ProtocolCallback events, Object owner)
	{
		this.events = events;
	}

	void setActive(boolean value) { set("Active", value); }
	void setLocalHost(String value) { set("LocalHost", value); }
	void setRemoteHost(String value) { set("RemoteHost", value); }
	void setLocalPort(int value) { set("LocalPort", value); }
	void setRemotePort(int value) { set("RemotePort", value); }
	void setMode(int value) { set("Mode", value); }
	void setFlags(int value) { set("Flags", value); }
	void setOffset(long value) { set("Offset", value); }
	void setPath(String value) { set("Path", value); }

	void send(Request request)
	{
		executeCommand(request.text != null ? request.text : (request.second + " " + request.third).trim());
	}

	String executeCommand(String command)
	{
		RExecClient client = new RExecClient();
		try
		{
			String host = get("RemoteHost");
			int port = Integer.parseInt(get("RemotePort"));
			client.setConnectTimeout(Integer.parseInt(get("Timeout")) * 1000);
			client.connect(host.isEmpty() ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host),
				port != 0 ? port : Integer.getInteger("sessionEngine.port", RExecClient.DEFAULT_PORT));
			client.rexec(get("User"), get("Password"), command);
			String output = new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			for (String line : output.split("\r?\n"))
				if (!output.isEmpty())
					events.writeString(line);
			return output;
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
		finally
		{
			try
			{
				client.disconnect();
			}
			catch (IOException e)
			{
			}
		}
	}
}

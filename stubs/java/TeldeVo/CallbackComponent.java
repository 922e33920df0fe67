// Stand-in for the runtime library's component behind CallbackRelay (not in the first commit and
// not to be had): it runs the command of a request in this machine's shell and relays the answer.
package TeldeVo;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the settings that CallbackRelay sets. execute runs the request's text (or its first text)
 * as ForwardingEngine runs a command, then hands the listener each line of the output (notifyText)
 * and the exit status (notifyCode).
 */
class CallbackComponent extends ComponentBase
{
	private final ResponseSink events;

	CallbackComponent(ResponseSink events, Object context)
	{
		this.events = events;
	}

	void setEnabled(boolean enabled)
	{
		set("Enabled", enabled);
	}

	void setKeepAlive(boolean keepAlive)
	{
		set("KeepAlive", keepAlive);
	}

	void setProxy(String proxy)
	{
		set("Proxy", proxy);
	}

	void setLocalHost(String host)
	{
		set("LocalHost", host);
	}

	void setLocalPort(int port)
	{
		set("LocalPort", port);
	}

	void setVersion(int version)
	{
		set("Version", version);
	}

	void setCommand(String command)
	{
		set("Command", command);
	}

	void execute(Request request)
	{
		int[] status = new int[1];
		String output = new String(ForwardingEngine.run(request.text != null ? request.text : request.first, status), StandardCharsets.UTF_8);
		for (String line : output.split("\\r?\\n"))
			if (!line.isEmpty())
				events.notifyText(line);
		events.notifyCode(status[0]);
	}
}

// Stand-in for the runtime library's file-transfer client, behind ForwardingClient (not in the
// first commit and not to be had): it moves files between two local folders instead of a server.
package TeldeVo;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Keeps the settings that ForwardingClient sets. RemotePath is the local folder that stands for
 * the server's, LocalDirectory the local one. submit runs a command: RETR name copies the file
 * from RemotePath into LocalDirectory, STOR name the other way (without a name, RemoteFile); a
 * request with a code and texts is RETR (code 0) or STOR (code 1) of its first text. A file that
 * is there already is replaced only with Overwrite. Each copy is told to the listener as
 * onProgress(the file written, 100).
 */
class TransferClient extends ComponentBase
{
	private final TransferEvents events;

	TransferClient(TransferEvents events, Object owner)
	{
		this.events = events;
	}

	void setOverwrite(boolean overwrite)
	{
		set("Overwrite", overwrite);
	}

	void setRemoteHost(String host)
	{
		set("RemoteHost", host);
	}

	void setRemotePort(int port)
	{
		set("RemotePort", port);
	}

	void setLocalDirectory(String folder)
	{
		set("LocalDirectory", folder);
	}

	void setRemotePath(String folder)
	{
		set("RemotePath", folder);
	}

	void setRemoteFile(String file)
	{
		set("RemoteFile", file);
	}

	void setPassiveMode(boolean passive)
	{
		set("PassiveMode", passive);
	}

	void setProxyHost(String host)
	{
		set("ProxyHost", host);
	}

	void setProxyUser(String user)
	{
		set("ProxyUser", user);
	}

	void setProxyPassword(String password)
	{
		set("ProxyPassword", password);
	}

	void setRetryCount(int count)
	{
		set("RetryCount", count);
	}

	void submit(Request request)
	{
		String[] command = request.text != null ? request.text.trim().split("\\s+", 2)
			: new String[] { request.code == 0 ? "RETR" : "STOR", request.first };
		String name = command.length > 1 && command[1] != null ? command[1] : get("RemoteFile");
		Path remote = Paths.get(get("RemotePath"), name), local = Paths.get(get("LocalDirectory"), name);
		CopyOption[] options = Boolean.parseBoolean(get("Overwrite")) ? new CopyOption[] { StandardCopyOption.REPLACE_EXISTING }
			: new CopyOption[0];
		Path target;
		try
		{
			if (command[0].equalsIgnoreCase("RETR"))
				target = Files.copy(remote, local, options);
			else if (command[0].equalsIgnoreCase("STOR"))
				target = Files.copy(local, remote, options);
			else
				throw new ErrorCodeException(118, "The command " + command[0] + " is not one this client runs (RETR, STOR).");
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
		events.onProgress(target.toString(), 100);
	}
}

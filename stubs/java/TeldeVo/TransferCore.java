// Stand-in for the runtime library's AS3 transfer core, behind AS3Client (not in the first commit
// and not to be had): it moves the message between local paths instead of to an FTP server.
package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Keeps the settings that AS3Client sets. Host is the local folder that stands for the partner's
 * server. send takes the path of a local file (the request's text, or its first text), writes it
 * into Host under its own name, after the client's header fields (From, To, Version), and tells
 * the client: onAttribute(file, the path written, true, its size, the receiver's id).
 */
class TransferCore extends ComponentBase
{
	private final MessagingClient client;

	TransferCore(MessagingClient client, Object context)
	{
		this.client = client;
	}

	void setCompression(boolean compression)
	{
		set("Compression", compression);
	}

	void setProtocolMode(int mode)
	{
		set("ProtocolMode", mode);
	}

	boolean isUseIPv6()
	{
		return Boolean.parseBoolean(get("UseIPv6"));
	}

	void setUseIPv6(boolean useIPv6)
	{
		set("UseIPv6", useIPv6);
	}

	int getTimeout()
	{
		return get("Timeout") == null ? 0 : Integer.parseInt(get("Timeout"));
	}

	boolean isMaskSensitive()
	{
		return Boolean.parseBoolean(get("MaskSensitive"));
	}

	void setMaskSensitive(boolean mask)
	{
		set("MaskSensitive", mask);
	}

	void setSignatureKey(String key)
	{
		set("SignatureKey", key);
	}

	void setEncryptionKey(String key)
	{
		set("EncryptionKey", key);
	}

	void setHost(String host)
	{
		set("Host", host);
	}

	void setRetries(int retries)
	{
		set("Retries", retries);
	}

	/** Each message is written whole by send, so nothing is left to flush or close. */
	void flush()
	{
	}

	void close()
	{
	}

	void send(Request request)
	{
		String host = get("Host");
		if (host == null || host.isEmpty())
			throw new ErrorCodeException(101, "No Host is set.");
		File file = new File(request.text != null ? request.text : request.first);
		File target = new File(host, file.getName());
		client.headers.put(client.fromHeader, client.fromId);
		client.headers.put(client.toHeader, client.toId);
		client.headers.put(client.versionHeader, "1.0");
		StringBuilder head = new StringBuilder();
		for (Map.Entry<String, String> header : client.headers.entrySet())
			head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		try
		{
			ByteArrayOutputStream message = new ByteArrayOutputStream();
			message.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
			message.write(Files.readAllBytes(file.toPath()));
			Files.write(target.toPath(), message.toByteArray());
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
		if (client instanceof StreamingEventListener)
			((StreamingEventListener)client).onAttribute(file.getPath(), target.getPath(), true, file.length(), client.toId);
	}
}

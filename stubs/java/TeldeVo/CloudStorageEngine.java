// Stand-in for the runtime library's cloud storage engine, behind CloudStorageClient (not in the
// first commit and not to be had): a local folder stands for the storage service.
package TeldeVo;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;

/**
 * Keeps the settings that CloudStorageClient sets (those of the proxy and of the authentication
 * under the names Proxy... and Auth...). Endpoint is the local folder that stands for the storage
 * service, each bucket a folder in it. putEntry with a name chooses the bucket; with a code and
 * three texts it stores an object in the bucket: the first text its name, the second its content
 * (or the Body where there is none). The listener is told of the object stored (notifyRecord: the
 * code, name, size, time of change in milliseconds and as text, "" for version, MD5 in hex), and
 * getResult gives that MD5, as a storage service gives an object's ETag.
 */
class CloudStorageEngine extends ComponentBase
{
	/** A group of settings stored under a common prefix. */
	class Group
	{
		private final String prefix;

		Group(String prefix)
		{
			this.prefix = prefix;
		}

		void setType(int type)
		{
			set(prefix + "Type", type);
		}

		void setHost(String host)
		{
			set(prefix + "Host", host);
		}

		void setDomain(String domain)
		{
			set(prefix + "Domain", domain);
		}

		void setPort(int port)
		{
			set(prefix + "Port", port);
		}

		void setWorkstation(String workstation)
		{
			set(prefix + "Workstation", workstation);
		}

		void setEnabled(boolean enabled)
		{
			set(prefix + "Enabled", enabled);
		}

		void setRealm(String realm)
		{
			set(prefix + "Realm", realm);
		}

		void setUsername(String user)
		{
			set(prefix + "User", user);
		}

		void setMode(int mode)
		{
			set(prefix + "Mode", mode);
		}

		void setPassword(String password)
		{
			set(prefix + "Password", password);
		}
	}

	private final ProtocolListener2 events;
	private byte[] body;
	private String result = "";

	CloudStorageEngine(ProtocolListener2 events, Object owner)
	{
		this.events = events;
	}

	Group getProxy()
	{
		return new Group("Proxy");
	}

	Group getAuth()
	{
		return new Group("Auth");
	}

	void setOverwrite(boolean overwrite)
	{
		set("Overwrite", overwrite);
	}

	void setUsername(String user)
	{
		set("User", user);
	}

	void setEncryptionMode(int mode)
	{
		set("EncryptionMode", mode);
	}

	void setRangeStart(long start)
	{
		set("RangeStart", start);
	}

	void setRangeEnd(long end)
	{
		set("RangeEnd", end);
	}

	void setMaxKeys(int maxKeys)
	{
		set("MaxKeys", maxKeys);
	}

	void setLocalFile(String file)
	{
		set("LocalFile", file);
	}

	void setRegion(String region)
	{
		set("Region", region);
	}

	void setEndpoint(String endpoint)
	{
		set("Endpoint", endpoint);
	}

	void setRetries(int retries)
	{
		set("Retries", retries);
	}

	void setStorageType(int type)
	{
		set("StorageType", type);
	}

	void setPrefix(String prefix)
	{
		set("Prefix", prefix);
	}

	void setSuffix(String suffix)
	{
		set("Suffix", suffix);
	}

	byte[] getBody()
	{
		return body;
	}

	void setBody(byte[] body)
	{
		this.body = body;
	}

	void putEntry(Request entry)
	{
		if (entry.text != null)
		{
			set("Bucket", entry.text);
			return;
		}
		String endpoint = get("Endpoint"), bucket = get("Bucket");
		if (endpoint == null || endpoint.isEmpty() || bucket == null)
			throw new ErrorCodeException(101, "Set the Endpoint and the bucket first.");
		byte[] data = entry.second != null ? entry.second.getBytes(StandardCharsets.UTF_8) : body;
		File object = new File(new File(endpoint, bucket), entry.first);
		try
		{
			Files.createDirectories(object.getParentFile().toPath());
			Files.write(object.toPath(), data);
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data))
				hex.append(String.format("%02x", b));
			result = hex.toString();
		}
		catch (IOException | NoSuchAlgorithmException e)
		{
			throw new ErrorCodeException(e);
		}
		events.notifyRecord(entry.code, entry.first, String.valueOf(data.length), object.lastModified(),
			Instant.ofEpochMilli(object.lastModified()).toString(), "", result);
	}

	/** The value percent-encoded as a URL's path wants it: all but letters, digits and -_.~ */
	String encodeValue(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	String getResult()
	{
		return result;
	}
}

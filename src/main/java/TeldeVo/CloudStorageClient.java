/*
 * Configures a cloud storage engine through typed setters and name-to-code converters, and relays
 * the engine's events outward. The engine is created in the constructor with this object as its
 * listener, so every engine event passes through the notify methods below. Those methods forward
 * each event to the optional listener or drop it. Some setters act on the engine directly; others
 * act on its proxy or auth settings objects.
 */
package TeldeVo;

/**
 * Facade over a CloudStorageEngine: public setters pass the engine's ErrorCodeException on in a new
 * one, which keeps its code and message, and engine events are forwarded to an optional listener.
 */
public class CloudStorageClient  implements ProtocolListener2 {
	/**
	 * Created once in the constructor; every setter and getter acts on it.
	 */
	private CloudStorageEngine client = null;
	/**
	 * May be null, in which case engine events are dropped.
	 */
	private ProtocolListener2 listener = null;

	public CloudStorageClient() {
		this((ProtocolListener2)null);
	}

	public CloudStorageClient(ProtocolListener2 listener) {
		this(listener,(Object)null);
	}

	public CloudStorageClient(ProtocolListener2 listener, Object context) {
		this.listener = listener;

		try {
			// The engine gets this object as its listener, and the given context or this object
			// when the context is null.
			client = new CloudStorageEngine(this, (context != null ? context : this));

			// initializing is raised while defaults are applied: no overwrite, empty credentials,
			// file and endpoint, zero ranges, keys and timeout, region us-east-1 and 60 retries.
			client.initializing = true;
			client.setOverwrite(false);
			client.setUsername("");
			client.setEncryptionMode(0);
			client.setPassword("");
			client.setRangeStart(0);
			client.setMaxKeys(0);
			client.setRangeEnd(0);
			client.setLocalFile("");
			client.setSecure(false);
			client.setRegion("us-east-1");
			client.setEndpoint("");
			client.setTimeout(0);
			client.setRetries(60);
		}
		catch (ErrorCodeException eee) {
		}

		// An ErrorCodeException while applying defaults is ignored, leaving the later defaults
		// unset, and the flag is cleared either way.
		client.initializing = false;
	}


	public void setUsername(String value) {
		try {
			client.setUsername(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setPassword(String value) {
		try {
			client.setPassword(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Proxy settings are stored on the engine's proxy object, not on the engine itself.
	 */
	public void setProxyType(int value) {
		try {
			client.getProxy().setType(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Names match case-insensitively. Null or unknown names are reported as ErrorCodeException,
	 * the same as failures from the engine.
	 */
	public void setProxyTypeByName(String valueStr) {
		// Codes are NONE 0, TUNNEL 1, SOCKS4 2, SOCKS5 3 and SOCKS4A 10. The exceptions thrown
		// here for null or unknown names are caught by the same catch and rewrapped.
		try {
			if (valueStr == null) {
				throw new ErrorCodeException("The Enum string value can't be null.");
			}
			 else if (valueStr.equalsIgnoreCase("NONE")) {
				setProxyType(0);
			}
			 else if (valueStr.equalsIgnoreCase("TUNNEL")) {
				setProxyType(1);
			}
			 else if (valueStr.equalsIgnoreCase("SOCKS4")) {
				setProxyType(2);
			}
			 else if (valueStr.equalsIgnoreCase("SOCKS5")) {
				setProxyType(3);
			}
			 else if (valueStr.equalsIgnoreCase("SOCKS4A")) {
				setProxyType(10);
			}
			else {
				throw new ErrorCodeException("The Enum string value '"+valueStr+"' is invalid.");
			}
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setProxyHost(String host) {
		try {
			client.getProxy().setHost(host);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setProxyDomain(String domain) {
		try {
			client.getProxy().setDomain(domain);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setProxyPort(int port) {
		try {
			client.getProxy().setPort(port);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setProxyWorkstation(String workstation) {
		try {
			client.getProxy().setWorkstation(workstation);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Returns the engine's value directly and, unlike the setters, does not rewrap exceptions.
	 */
	public byte[] getBody() {
		return client.getBody();
	}

	public void setBody(byte[] value) {
		try {
			// The array is cloned so later changes by the caller do not reach the engine; null is
			// passed on as null.
			client.setBody(((value) != null ? value.clone() : (null)));
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setSecure(boolean value) {
		try {
			client.setSecure(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Auth settings are stored on the engine's auth object.
	 */
	public void setAuthType(int value) {
		try {
			client.getAuth().setType(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Codes are BASIC 0, DIGEST 1, PROPRIETARY 2, NONE 3, NTLM 4 and NEGOTIATE 5; NONE is 3 here,
	 * unlike the proxy NONE, which is 0.
	 */
	public void setAuthTypeByName(String valueStr) {
		try {
			if (valueStr == null) {
				throw new ErrorCodeException("The Enum string value can't be null.");
			}
			 else if (valueStr.equalsIgnoreCase("BASIC")) {
				setAuthType(0);
			}
			 else if (valueStr.equalsIgnoreCase("DIGEST")) {
				setAuthType(1);
			}
			 else if (valueStr.equalsIgnoreCase("PROPRIETARY")) {
				setAuthType(2);
			}
			 else if (valueStr.equalsIgnoreCase("NONE")) {
				setAuthType(3);
			}
			 else if (valueStr.equalsIgnoreCase("NTLM")) {
				setAuthType(4);
			}
			 else if (valueStr.equalsIgnoreCase("NEGOTIATE")) {
				setAuthType(5);
			}
			else {
				throw new ErrorCodeException("The Enum string value '"+valueStr+"' is invalid.");
			}
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setAuthEnabled(boolean value) {
		try {
			client.getAuth().setEnabled(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setAuthRealm(String value) {
		try {
			client.getAuth().setRealm(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setAuthPort(int value) {
		try {
			client.getAuth().setPort(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setAuthUsername(String value) {
		try {
			client.getAuth().setUsername(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setAuthMode(int value) {
		try {
			client.getAuth().setMode(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Codes are AUTOMATIC 0, ALWAYS 1, NEVER 2 and TUNNEL 3.
	 */
	public void setAuthModeByName(String valueStr) {
		try {
			if (valueStr == null) {
				throw new ErrorCodeException("The Enum string value can't be null.");
			}
			 else if (valueStr.equalsIgnoreCase("AUTOMATIC")) {
				setAuthMode(0);
			}
			 else if (valueStr.equalsIgnoreCase("ALWAYS")) {
				setAuthMode(1);
			}
			 else if (valueStr.equalsIgnoreCase("NEVER")) {
				setAuthMode(2);
			}
			 else if (valueStr.equalsIgnoreCase("TUNNEL")) {
				setAuthMode(3);
			}
			else {
				throw new ErrorCodeException("The Enum string value '"+valueStr+"' is invalid.");
			}
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setAuthPassword(String value) {
		try {
			client.getAuth().setPassword(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setRegion(String value) {
		try {
			client.setRegion(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setEndpoint(String value) {
		try {
			client.setEndpoint(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setStorageType(int value) {
		try {
			client.setStorageType(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * The thirteen named providers map to 0 through 12 in the order listed and CUSTOM maps to 255,
	 * so no name yields 13 to 254.
	 */
	public void setStorageTypeByName(String valueStr) {
		try {
			if (valueStr == null) {
				throw new ErrorCodeException("The Enum string value can't be null.");
			}
			 else if (valueStr.equalsIgnoreCase("AMAZON_S3")) {
				setStorageType(0);
			}
			 else if (valueStr.equalsIgnoreCase("DIGITAL_OCEAN")) {
				setStorageType(1);
			}
			 else if (valueStr.equalsIgnoreCase("GOOGLE_STORAGE")) {
				setStorageType(2);
			}
			 else if (valueStr.equalsIgnoreCase("WASABI")) {
				setStorageType(3);
			}
			 else if (valueStr.equalsIgnoreCase("BACKBLAZE_B2")) {
				setStorageType(4);
			}
			 else if (valueStr.equalsIgnoreCase("HUAWEI")) {
				setStorageType(5);
			}
			 else if (valueStr.equalsIgnoreCase("ALIBABA")) {
				setStorageType(6);
			}
			 else if (valueStr.equalsIgnoreCase("IBM")) {
				setStorageType(7);
			}
			 else if (valueStr.equalsIgnoreCase("ORACLE")) {
				setStorageType(8);
			}
			 else if (valueStr.equalsIgnoreCase("LINODE")) {
				setStorageType(9);
			}
			 else if (valueStr.equalsIgnoreCase("CLOUDFLARE_R2")) {
				setStorageType(10);
			}
			 else if (valueStr.equalsIgnoreCase("SEAGATE_LYVE_CLOUD")) {
				setStorageType(11);
			}
			 else if (valueStr.equalsIgnoreCase("OORT_DSS")) {
				setStorageType(12);
			}
			 else if (valueStr.equalsIgnoreCase("CUSTOM")) {
				setStorageType(255);
			}
			else {
				throw new ErrorCodeException("The Enum string value '"+valueStr+"' is invalid.");
			}
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * The bucket goes to the engine as a one-argument Request through the same putEntry call that
	 * addEntry uses.
	 */
	public void setBucket(String value) {
		try {
			client.putEntry(new Request(value));
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * Each call passes the engine another Request built from the four values.
	 */
	public void addEntry(int zip, String filename, String content, String password) {
		try {
			client.putEntry(new Request(zip, filename, content, password));
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setTimeout(int value) {
		try {
			client.setTimeout(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setRetries(int value) {
		try {
			client.setRetries(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	/**
	 * The engine does the encoding; only its error is rewrapped here.
	 */
	public String encodeValue(String val) {
		try {
			return client.encodeValue(val);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setPrefix(String value) {
		try {
			client.setPrefix(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public String getResult() {
		try {
			return client.getResult();
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}

	public void setSuffix(String value) {
		try {
			client.setSuffix(value);
		}
		catch (ErrorCodeException eee) {
			throw new ErrorCodeException(eee);
		}
	}


	// events ...
	@Override
	public void notifyCode(int progress) {
		// Every notify method below has this shape: it forwards the arguments unchanged to the
		// listener, or drops the event when there is none.
		if (listener != null) {
			listener.notifyCode(progress);
		}
		return;
	}

	@Override
	public void notifyCodeMessage(int messageCode, String text) {
		if (listener != null) {
			listener.notifyCodeMessage(messageCode, text);
		}
		return;
	}

	@Override
	public void notifyFlags(int percentDone, int bytesPerSec, boolean isTransferred[]) {
		if (listener != null) {
			listener.notifyFlags(percentDone, bytesPerSec, isTransferred);
		}
		return;
	}

	@Override
	public void notifyPair(String name, String value) {
		if (listener != null) {
			listener.notifyPair(name, value);
		}
		return;
	}

	@Override
	public void notifyCodeDetails(int id, String msg, String remoteName) {
		if (listener != null) {
			listener.notifyCodeDetails(id, msg, remoteName);
		}
		return;
	}

	@Override
	public void notifyRecord(int id, String remote, String size, long occur, String time, String version, String hash) {
		if (listener != null) {
			listener.notifyRecord(id, remote, size, occur, time, version, hash);
		}
		return;
	}

	@Override
	public void notifyRange(int files, long occur, long bytes, int entry) {
		if (listener != null) {
			listener.notifyRange(files, occur, bytes, entry);
		}
		return;
	}

	@Override
	public void notifyBytes(byte[] body, String mime, String format, String cookie, boolean isFile[]) {
		if (listener != null) {
			// The isFile array is passed as the same reference, so writes by the listener land in
			// the caller's array.
			listener.notifyBytes(body, mime, format, cookie, isFile);
		}
		return;
	}

	@Override
	public void notifyText(String label) {
		if (listener != null) {
			listener.notifyText(label);
		}
		return;
	}

	@Override
	public void notifyIndex(int code) {
		if (listener != null) {
			listener.notifyIndex(code);
		}
		return;
	}

	@Override
	public void notifyPayload(int isPrivate, long blockLen, int blockNum, byte[] data) {
		if (listener != null) {
			listener.notifyPayload(isPrivate, blockLen, blockNum, data);
		}
		return;
	}

}

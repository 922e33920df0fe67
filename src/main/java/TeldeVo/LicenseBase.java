package TeldeVo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;

/**
 * The base of the licence activator: this machine's node id, the licence file and its check, and
 * the offline check of a product key. The product key check and the licence's signature rest on
 * data that the code keeps hidden and that is not read here, so they refuse every key and licence.
 */
public abstract class LicenseBase
{
	/** The licence data that load read. */
	protected static String license;

	/** The licence file of the driver. */
	public abstract File getLicenseFile();

	/** The id of this machine, which a licence is bound to: a digest of its host name. */
	public static String getNodeId() throws Exception
	{
		// The id rests on the host name alone, so renaming the machine changes its id.
		byte[] name = InetAddress.getLocalHost().getHostName().getBytes(StandardCharsets.UTF_8);
		// The first 8 bytes of the SHA-1 digest, as 16 upper-case hex digits.
		return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-1").digest(name), 0, 8);
	}

	/** Reads the licence file. */
	protected void load() throws IOException
	{
		// ISO-8859-1 maps each byte to one char, so every byte of the file comes through
		// unchanged.
		license = new String(Files.readAllBytes(getLicenseFile().toPath()), StandardCharsets.ISO_8859_1);
	}

	/** Checks the licence that load read: its signature can't be checked here, so it is refused. */
	public static void checkLicense(int product, LicenseCallbacks callbacks, int[] status, String[] message,
		boolean runtime, boolean quiet, int[] days) throws Exception
	{
		// Static and shared: it reads what the last load of any instance read.
		throw refused();
	}

	/** Sets up the product key check from its hidden key: refuses, as the key is not read here. */
	protected void decodeKey(byte[] key, byte first, byte second) throws Exception
	{
		throw refused();
	}

	/** Decodes hidden data in place: refuses, as nothing hidden is read here. */
	protected void decode(byte[] data, int offset) throws Exception
	{
		throw refused();
	}

	/** Checks a product key: refuses every key. */
	protected int verifyKey(byte[] key, byte[] data, byte[] subkey, byte[] hiddenKey) throws Exception
	{
		throw refused();
	}

	private static WorkdayException refused()
	{
		// Every check ends in this one error, so every refusal shows the same message.
		return MessageCatalog.createException("LicenseException", "You must enter a valid Product Key in order to continue.");
	}
}

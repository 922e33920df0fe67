package TeldeVo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests by the JDK's algorithm names (MD5, SHA1, SHA256, ...).
 */
class DigestUtil
{
	/**
	 * The digest of data in lower-case hex.
	 */
	static String hex(String algorithm, byte[] data)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
			return HexUtil.toHex(digest, 0, digest.length);
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new ErrorCodeException(e);
		}
	}
}

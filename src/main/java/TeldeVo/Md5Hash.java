package TeldeVo;

/**
 * MD5, the JDK's.
 */
class Md5Hash extends MessageDigestHash
{
	Md5Hash()
	{
		// Gives a 16-byte value.
		super("MD5");
	}
}

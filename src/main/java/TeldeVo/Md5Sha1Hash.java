package TeldeVo;

/**
 * MD5 and SHA-1, the two values one after the other (36 bytes), the JDK's.
 */
class Md5Sha1Hash extends MessageDigestHash
{
	Md5Sha1Hash()
	{
		// Order matters: 16 bytes of MD5, then 20 of SHA-1, 36 in all.
		super("MD5", "SHA-1");
	}
}

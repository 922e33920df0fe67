package TeldeVo;

/**
 * HMAC-SHA1, the JDK's.
 */
class HmacSha1 extends KeyedHashAlgorithm
{
	HmacSha1()
	{
		super("HmacSHA1");
	}
}

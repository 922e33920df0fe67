package TeldeVo;

/**
 * HMAC-SHA256, the JDK's.
 */
class HmacSha256 extends KeyedHashAlgorithm
{
	HmacSha256()
	{
		super("HmacSHA256");
	}
}

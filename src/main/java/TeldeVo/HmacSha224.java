package TeldeVo;

/**
 * HMAC-SHA224, the JDK's.
 */
class HmacSha224 extends KeyedHashAlgorithm
{
	HmacSha224()
	{
		super("HmacSHA224");
	}
}

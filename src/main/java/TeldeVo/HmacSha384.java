package TeldeVo;

/**
 * HMAC-SHA384, the JDK's.
 */
class HmacSha384 extends KeyedHashAlgorithm
{
	HmacSha384()
	{
		super("HmacSHA384");
	}
}

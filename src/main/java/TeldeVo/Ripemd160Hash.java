package TeldeVo;

/**
 * RIPEMD-160, Bouncy Castle's.
 */
class Ripemd160Hash extends MessageDigestHash
{
	Ripemd160Hash()
	{
		super("RIPEMD160");
	}
}

package TeldeVo;

/**
 * Twofish, Bouncy Castle's.
 */
class TwofishCipher extends CipherAlgorithm
{
	TwofishCipher()
	{
		// Twofish takes keys of 128 to 256 bits on 128-bit blocks.
		super("Twofish", null, 128, 256, 64, 128);
	}
}

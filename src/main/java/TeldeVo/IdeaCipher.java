package TeldeVo;

/**
 * IDEA, Bouncy Castle's.
 */
class IdeaCipher extends CipherAlgorithm
{
	IdeaCipher()
	{
		super("IDEA", null, 128, 128, 0, 64);
	}
}

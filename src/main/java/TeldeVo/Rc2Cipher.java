package TeldeVo;

/**
 * RC2, the JDK's.
 */
class Rc2Cipher extends CipherAlgorithm
{
	Rc2Cipher()
	{
		super("RC2", null, 40, 1024, 8, 64);
	}
}

package TeldeVo;

import java.security.spec.AlgorithmParameterSpec;

/**
 * The RC4 (ARCFOUR) stream cipher, the JDK's; it takes no IV.
 */
class Rc4Cipher extends CipherAlgorithm
{
	Rc4Cipher()
	{
		super("ARCFOUR", "ARCFOUR", 40, 1024, 8, 8);
	}

	@Override
	protected AlgorithmParameterSpec getParameters(byte[] iv)
	{
		// RC4 takes no IV, so any iv given is ignored.
		return null;
	}
}

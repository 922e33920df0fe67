package TeldeVo;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;

/**
 * AES in GCM mode with a 128-bit tag, the JDK's; the IV is the nonce.
 */
class AesGcmCipher extends CipherAlgorithm
{
	AesGcmCipher()
	{
		super("AES", "AES/GCM/NoPadding", 128, 256, 64, 128);
	}

	@Override
	protected AlgorithmParameterSpec getParameters(byte[] iv)
	{
		// GCM takes its tag length together with the nonce, so the IV is wrapped in a
		// GCMParameterSpec.
		return new GCMParameterSpec(128, iv);
	}
}

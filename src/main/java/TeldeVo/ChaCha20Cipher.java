package TeldeVo;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.ChaCha20ParameterSpec;

/**
 * The ChaCha20 stream cipher, the JDK's; the IV is the 12-byte nonce, the counter starts at 0.
 */
class ChaCha20Cipher extends CipherAlgorithm
{
	ChaCha20Cipher()
	{
		// Only 256-bit keys; the 8-bit block is one byte, as a stream cipher works bytewise.
		super("ChaCha20", "ChaCha20", 256, 256, 0, 8);
	}

	@Override
	protected AlgorithmParameterSpec getParameters(byte[] iv)
	{
		return new ChaCha20ParameterSpec(iv, 0);
	}
}

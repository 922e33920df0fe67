package TeldeVo;

/**
 * ChaCha20-Poly1305, the JDK's; the IV is the 12-byte nonce.
 */
class ChaCha20Poly1305Cipher extends CipherAlgorithm
{
	ChaCha20Poly1305Cipher()
	{
		// getParameters is not overridden, so the nonce goes in as an IvParameterSpec.
		super("ChaCha20", "ChaCha20-Poly1305", 256, 256, 0, 8);
	}
}

package TeldeVo;

/**
 * Base of the asymmetric algorithms that the crypto provider makes: their legal key sizes and key
 * size in bits. Each has its own operations (DsaSigner signs, ElGamalEngine encrypts).
 */
abstract class AsymmetricAlgorithm
{
	protected KeySizeRange[] legalKeySizes;
	/**
	 * This base sets neither field; each subclass fills them.
	 */
	protected int keySizeValue;
}

package TeldeVo;

/**
 * Base of the random number generators that the crypto provider makes.
 */
abstract class RandomNumberGenerator
{
	/**
	 * Fills data with random bytes.
	 */
	public abstract void generate(byte[] data);

	/**
	 * Rc4Rng rekeys from these bytes together with its current key.
	 */
	public abstract void addEntropy(byte[] entropy);
}

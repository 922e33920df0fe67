package TeldeVo;

import java.security.SecureRandom;

/**
 * The default random number generator: the JDK's SecureRandom.
 */
class DefaultRng extends RandomNumberGenerator
{
	private final SecureRandom random = new SecureRandom();

	@Override
	public void generate(byte[] data)
	{
		random.nextBytes(data);
	}

	@Override
	public void addEntropy(byte[] entropy)
	{
		// SecureRandom.setSeed adds to the existing seed rather than replacing it.
		random.setSeed(entropy);
	}
}

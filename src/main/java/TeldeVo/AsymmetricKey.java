package TeldeVo;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Base of the asymmetric keys: the key pair as JCA keys, and the key's type.
 */
abstract class AsymmetricKey
{
	protected PublicKey nativePublicKey;
	protected PrivateKey nativePrivateKey;
	protected int keyType;

	/**
	 * The key's size in bits.
	 */
	public abstract int getKeySize();

	/**
	 * The key factory of a JCA provider, by the names of the algorithm and the provider.
	 */
	protected KeyFactory getKeyFactory(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException
	{
		// Throws NoSuchProviderException when the provider is not registered, and
		// NoSuchAlgorithmException when the provider lacks the algorithm.
		return KeyFactory.getInstance(algorithm, provider);
	}
}

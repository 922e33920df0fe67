package TeldeVo;

import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Random bytes from the RC4 key stream (the JDK's ARCFOUR) under a random 32-byte key; added
 * entropy makes the next key, the SHA-256 hash of the key and the entropy.
 */
class Rc4Rng extends RandomNumberGenerator
{
	private final Cipher cipher = CryptoUtils.getInstance(Cipher::getInstance, "ARCFOUR");
	private byte[] key;

	Rc4Rng()
	{
		setKey(CryptoUtils.randomBytes(32));
	}

	@Override
	public void generate(byte[] data)
	{
		// An empty array is left alone; Cipher.update may return null when it has no output.
		if (data.length > 0)
			System.arraycopy(cipher.update(new byte[data.length]), 0, data, 0, data.length);
	}

	@Override
	public void addEntropy(byte[] entropy)
	{
		// Hashing the old key in with the entropy makes the new key depend on both, instead of on
		// the entropy alone.
		MessageDigest hash = CryptoUtils.getInstance(MessageDigest::getInstance, "SHA-256");
		hash.update(key);
		setKey(hash.digest(entropy));
	}

	private void setKey(byte[] key)
	{
		this.key = key;
		try
		{
			// init restarts the key stream under the new key.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
		}
		catch (InvalidKeyException e)
		{
			throw new ErrorCodeException(e);
		}
	}
}

package TeldeVo;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A keyed hash that the crypto provider makes, on Mac (the JDK's, or Bouncy Castle's where the JDK
 * has none): setKey, then hash as with any AbstractByteFilter (begin starts with the key).
 */
class KeyedHashAlgorithm extends AbstractByteFilter
{
	private final Mac mac;
	private byte[] key;

	KeyedHashAlgorithm(String algorithm)
	{
		mac = CryptoUtils.getInstance(Mac::getInstance, algorithm);
	}

	public void setKey(byte[] key)
	{
		// Copied, so later changes to the caller's array leave the key as it was.
		this.key = key.clone();
	}

	@Override
	public void begin() throws ValidationException
	{
		try
		{
			// Each begin sets the key again, which restarts the Mac. Without setKey, or with an
			// empty key, SecretKeySpec throws IllegalArgumentException, which becomes a
			// ValidationException.
			mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
		}
		catch (GeneralSecurityException | IllegalArgumentException e)
		{
			throw new ValidationException(ErrorCodeException.describe(e));
		}
	}

	@Override
	protected void update(byte[] bytes, int start, int len)
	{
		mac.update(bytes, start, len);
	}

	@Override
	protected byte[] finish()
	{
		return mac.doFinal();
	}
}

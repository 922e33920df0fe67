package TeldeVo;

import java.security.Key;

/**
 * An EdDSA key kept as its raw bytes.
 */
abstract class EdDsaKeyImpl implements Key
{
	private final byte[] key;

	EdDsaKeyImpl(byte[] key)
	{
		// Copied, so later changes to the caller's array do not alter the key.
		this.key = key.clone();
	}

	/**
	 * The key's size in bits.
	 */
	int getKeySize()
	{
		// A 32-byte key gives 256.
		return key.length * 8;
	}

	@Override
	public String getAlgorithm()
	{
		return "EdDSA";
	}

	@Override
	public String getFormat()
	{
		return "RAW";
	}

	@Override
	public byte[] getEncoded()
	{
		// A copy, so callers cannot change the stored key.
		return key.clone();
	}
}

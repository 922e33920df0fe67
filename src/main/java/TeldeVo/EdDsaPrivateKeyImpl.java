package TeldeVo;

import java.security.PrivateKey;

/**
 * An EdDSA private key, kept as its raw bytes; its size is that of the public key where it has one.
 */
class EdDsaPrivateKeyImpl extends EdDsaKeyImpl implements PrivateKey
{
	private final byte[] publicKey;

	EdDsaPrivateKeyImpl(byte[] key, byte[] publicKey, String curveName, EdDsaParameterSpec params)
	{
		super(key);
		// Kept as given, without a copy.
		this.publicKey = publicKey;
	}

	@Override
	int getKeySize()
	{
		// The public key's length sets the size where one is given, otherwise the private key's
		// own bytes do.
		return publicKey != null ? publicKey.length * 8 : super.getKeySize();
	}
}

package TeldeVo;

import java.security.PublicKey;

/**
 * An EdDSA public key, kept as its raw bytes.
 */
class EdDsaPublicKeyImpl extends EdDsaKeyImpl implements PublicKey
{
	EdDsaPublicKeyImpl(byte[] key, EdDsaParameterSpec params)
	{
		// The parameter spec is not kept; only the key bytes are.
		super(key);
	}
}

package TeldeVo;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * An asymmetric algorithm on the JDK's KeyFactory and Signature: keys from their X.509 and PKCS #8
 * encodings, and a hash signed and verified as it is (a NONEwith... signature).
 */
abstract class SignatureAlgorithm extends AsymmetricAlgorithm
{
	private final String keyAlgorithm;
	private final String signatureAlgorithm;
	private PublicKey publicKey;
	private PrivateKey privateKey;

	/**
	 * The three numbers form the single legal key size range; keySize is the default size.
	 */
	SignatureAlgorithm(String keyAlgorithm, String signatureAlgorithm, int minKey, int maxKey, int skipKey, int keySize)
	{
		this.keyAlgorithm = keyAlgorithm;
		this.signatureAlgorithm = signatureAlgorithm;
		legalKeySizes = new KeySizeRange[] { new KeySizeRange(minKey, maxKey, skipKey) };
		keySizeValue = keySize;
	}

	public void setPublicKey(byte[] encoded) throws ValidationException
	{
		try
		{
			// Needs an X.509 SubjectPublicKeyInfo encoding. A bad encoding or key algorithm
			// becomes a ValidationException, and the previous key stays.
			publicKey = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(encoded));
		}
		catch (GeneralSecurityException e)
		{
			throw new ValidationException(ErrorCodeException.describe(e));
		}
	}

	public void setPrivateKey(byte[] encoded) throws ValidationException
	{
		try
		{
			// Needs a PKCS #8 PrivateKeyInfo encoding. On failure, the previous key stays.
			privateKey = KeyFactory.getInstance(keyAlgorithm).generatePrivate(new PKCS8EncodedKeySpec(encoded));
		}
		catch (GeneralSecurityException e)
		{
			throw new ValidationException(ErrorCodeException.describe(e));
		}
	}

	/**
	 * Signs a hash of the named algorithm (SHA256, ...) with the private key.
	 */
	public byte[] sign(byte[] hash, String hashAlgorithm) throws ValidationException
	{
		try
		{
			// A new Signature on every call, so no state carries over from one signature to the
			// next.
			Signature signature = Signature.getInstance(signatureAlgorithm);
			signature.initSign(privateKey);
			signature.update(getSignedBytes(hash, hashAlgorithm));
			return signature.sign();
		}
		catch (GeneralSecurityException e)
		{
			throw new ValidationException(ErrorCodeException.describe(e));
		}
	}

	/**
	 * Whether a signature of a hash of the named algorithm is right for the public key.
	 */
	public boolean verify(byte[] hash, String hashAlgorithm, byte[] signature) throws ValidationException
	{
		try
		{
			Signature verifier = Signature.getInstance(signatureAlgorithm);
			verifier.initVerify(publicKey);
			verifier.update(getSignedBytes(hash, hashAlgorithm));
			// A wrong signature gives false. A badly encoded one makes Signature throw, which
			// surfaces as a ValidationException.
			return verifier.verify(signature);
		}
		catch (GeneralSecurityException e)
		{
			throw new ValidationException(ErrorCodeException.describe(e));
		}
	}

	/**
	 * What the signature covers: the hash itself.
	 */
	protected byte[] getSignedBytes(byte[] hash, String hashAlgorithm)
	{
		// Subclasses may override this to add to the hash. Here hashAlgorithm is not used.
		return hash;
	}
}

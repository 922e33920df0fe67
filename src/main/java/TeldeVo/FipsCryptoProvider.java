package TeldeVo;

/**
 * The crypto provider of FIPS mode (CryptoProvider.setFipsMode): the default provider's algorithms
 * that FIPS 140 approves. Any other name is refused as not supported in FIPS mode.
 */
class FipsCryptoProvider extends DefaultCryptoProvider
{
	/** The approved names, in lower case without hyphens and underscores. */
	private static final String APPROVED = " rsa dsa ecc ecdsa ecdh sha1 sha224 sha256 sha384 sha512 sha512/224 sha512/256"
		+ " sha3224 sha3256 sha3384 sha3512 shake128 shake256 hmacsha1 hmacsha224 hmacsha256 hmacsha384 hmacsha512"
		+ " hashdrbg aes aesgcm aesccm 3des tripledes ";

	@Override
	public String getName()
	{
		return "Acme FIPS Crypto Provider";
	}

	@Override
	public AsymmetricAlgorithm getPrivateKey(String algorithmName) throws ValidationException
	{
		// Each lookup passes the name through approved first.
		return super.getPrivateKey(approved(algorithmName));
	}

	@Override
	public AbstractByteFilter getCertificate(String algorithmName) throws ValidationException
	{
		return super.getCertificate(approved(algorithmName));
	}

	@Override
	public KeyedHashAlgorithm getSecretKey(String name) throws ValidationException
	{
		return super.getSecretKey(approved(name));
	}

	@Override
	public RandomNumberGenerator getSignature(String algorithmName) throws ValidationException
	{
		return super.getSignature(approved(algorithmName));
	}

	@Override
	public SymmetricAlgorithm getCipher(String algorithmName) throws ValidationException
	{
		return super.getCipher(approved(algorithmName));
	}

	/**
	 * The name, where FIPS approves it; another name throws the error of FIPS mode.
	 */
	private static String approved(String name)
	{
		// Hyphens and underscores are removed and case is ignored, so SHA-256 and AES_GCM match
		// sha256 and aesgcm. The spaces around the name, and those padding the list, keep sha from
		// matching inside sha1. A null name throws NullPointerException.
		if (!APPROVED.contains(" " + name.toLowerCase().replaceAll("[-_]", "") + " "))
			CryptoUtils.checkFipsSupported(name);
		// The name goes on as given, not in its normalized form.
		return name;
	}
}

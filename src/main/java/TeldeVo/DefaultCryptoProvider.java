/*
 * Maps algorithm names to new algorithm objects for five families: asymmetric, hash, keyed hash,
 * random number generator and symmetric cipher. Each factory method lowercases its argument, and
 * the keyed hash one also drops hyphens. It then compares the result against a fixed chain of
 * accepted spellings, builds a new object on a match and throws ValidationException for anything
 * else. The constructor fills five name lists once, and the getters hand out those same list
 * objects. The factory methods never consult these lists; they match only against their own
 * literal strings.
 */
package TeldeVo;

import java.util.List;
import java.util.Vector;

/**
 * Provides the names of the algorithms supported by the default crypto provider, and methods for creating them.
 */
class DefaultCryptoProvider extends CryptoProvider
{
	/**
	 * The lists are filled only by the constructor and are returned by reference from the getters.
	 * A caller that adds or removes entries therefore changes what every later caller sees.
	 */
	private List asymmetricNames = new Vector();
	private List hashNames = new Vector();
	private List keyedHashNames = new Vector();
	private List randomNames = new Vector();
	private List symmetricNames = new Vector();

	/**
	 * DefaultCryptoProvider constructor.
	 */
	public DefaultCryptoProvider()
	{
		// Entries are lowercase, the same form the factory methods compare against. Some families
		// carry two spellings of one algorithm: "sha256" and "sha-256" both yield a Sha256Hash.
		asymmetricNames.add("rsa");
		asymmetricNames.add("dsa");
		asymmetricNames.add("elgamal");
		asymmetricNames.add("ecdsa");
		asymmetricNames.add("eddsa");

		hashNames.add("sha1");
		hashNames.add("sha256");
		hashNames.add("sha-256");
		hashNames.add("sha384");
		hashNames.add("sha-384");
		hashNames.add("sha512");
		hashNames.add("sha-512");
		hashNames.add("sha224");
		hashNames.add("sha-224");
		hashNames.add("md2");
		hashNames.add("md4");
		hashNames.add("md5");
		hashNames.add("md5sha1");

		keyedHashNames.add("hmacsha1");
		keyedHashNames.add("hmacsha256");
		keyedHashNames.add("hmacmd5");
		keyedHashNames.add("hmacsha224");
		keyedHashNames.add("hmacsha384");
		keyedHashNames.add("hmacsha512");
		keyedHashNames.add("hmacripemd160");
		keyedHashNames.add("umac");

		randomNames.add("rng");
		randomNames.add("rc4");
		randomNames.add("hash_drbg");

		symmetricNames.add("aes");
		symmetricNames.add("aes-gcm");
		symmetricNames.add("3des");
		symmetricNames.add("tripledes");
		symmetricNames.add("des");
		symmetricNames.add("cast5");
		symmetricNames.add("cast128");
		symmetricNames.add("blowfish");
		symmetricNames.add("arcfour");
		symmetricNames.add("chacha20-poly1305");
		symmetricNames.add("aes-ccm");
	}

	@Override
	public String getName()
	{
		return "Acme Default Crypto Provider";
	}

	@Override
	public List listNames()
	{
		// Only the asymmetric names come back here; the hash, keyed hash and symmetric lists have
		// their own getters.
		return(asymmetricNames);
	}

	public List getHashNames()
	{
		return(hashNames);
	}

	public List getKeyedHashNames()
	{
		return(keyedHashNames);
	}

	public List getSymmetricNames()
	{
		return(symmetricNames);
	}

	/**
	 * Create an asymmetric algorithm with the given name.
	 *
	 * @param	algorithmName		The name of the asymmetric algorithm to create.
	 *
	 * @return	An <code>AsymmetricAlgorithm</code> representing the asymmetric algorithm.
	 */
	@Override
	public AsymmetricAlgorithm getPrivateKey(String algorithmName) throws ValidationException
	{
		// Matching ignores case, so "RSA" becomes "rsa" and yields an RsaAlgorithm. A null name
		// fails at this call with NullPointerException rather than ValidationException.
		String name = algorithmName.toLowerCase();
		if (name.equals("rsa"))
		{
			// A new object is constructed on every call, in every branch of every factory method
			// here.
			return(new RsaAlgorithm());
		}
		else if (name.equals("dsa"))
		{
			return(new DsaSigner());
		}
		else if (name.equals("elgamal"))
		{
			return(new ElGamalEngine());
		}
		else if (name.equals("ecc") || name.equals("ecdsa") || name.equals("ecdh") || name.equals("ecies") || name.equals("eddsa"))
		{
			// Five spellings share one class, so "ECDH" and "EdDSA" both produce an EccAlgorithm.
			return(new EccAlgorithm());
		}
		else
		{
			// Unsupported algorithm.
			throw(new ValidationException("Could not create asymmetric algorithm: \"" + algorithmName + "\" not supported."));
		}
	}

	/**
	 * Create a hash algorithm with the given name.
	 *
	 * @param	algorithmName		The name of the hash algorithm to create.
	 *
	 * @return	An <code>AbstractByteFilter</code> representing the hash algorithm.
	 */
	@Override
	public AbstractByteFilter getCertificate(String algorithmName) throws ValidationException
	{
		// Only case is normalized, so each hyphenated and unhyphenated form is tested explicitly.
		// "SHA-256" lowercases to "sha-256", matches the sha256 branch and returns a Sha256Hash,
		// while "sha_256" falls through to the exception.
		String name = algorithmName.toLowerCase();
		if (name.equals("sha1") || name.equals("sha-1"))
		{
			return(new Sha1Hash());
		}
		else if (name.equals("md2"))
		{
			return(new Md2Hash());
		}
		else if (name.equals("md4"))
		{
			return(new Md4Hash());
		}
		else if (name.equals("md5"))
		{
			return(new Md5Hash());
		}
		else if (name.equals("md5sha1"))
		{
			return(new Md5Sha1Hash());
		}
		else if (name.equals("sha224") || name.equals("sha-224"))
		{
			return(new Sha224Hash());
		}
		else if (name.equals("sha256") || name.equals("sha-256"))
		{
			return(new Sha256Hash());
		}
		else if (name.equals("sha384") || name.equals("sha-384"))
		{
			return(new Sha384Hash());
		}
		else if (name.equals("sha512") || name.equals("sha-512"))
		{
			return(new Sha512Hash());
		}
		else if (name.equals("sha512/224") || name.equals("sha-512/224"))
		{
			return(new Sha512_224Hash());
		}
		else if (name.equals("sha512/256") || name.equals("sha-512/256"))
		{
			return(new Sha512_256Hash());
		}
		else if (name.equals("ripemd160") || name.equals("ripemd-160") || name.equals("md160"))
		{
			return(new Ripemd160Hash());
		}
		else if (name.equals("sha3_224") || name.equals("sha3-224"))
		{
			return(new Sha3_224Hash());
		}
		else if (name.equals("sha3_256") || name.equals("sha3-256"))
		{
			return(new Sha3_256Hash());
		}
		else if (name.equals("sha3_384") || name.equals("sha3-384"))
		{
			return(new Sha3_384Hash());
		}
		else if (name.equals("sha3_512") || name.equals("sha3-512"))
		{
			return(new Sha3_512Hash());
		}
		else if (name.equals("shake256"))
		{
			return(new Shake256Hash());
		}
		else if (name.equals("shake128"))
		{
			return(new Shake128Hash());
		}
		else if (name.equals("blake2b"))
		{
			return(new Blake2bHash());
		}
		else if (name.equals("blake2s"))
		{
			return(new Blake2sHash());
		}
		else
		{
			// The message quotes the caller's original spelling, not the lowercased form.
			throw(new ValidationException("Could not create hash algorithm: \"" + algorithmName + "\" not supported."));
		}
	}

	/**
	 * Create a keyed hash algorithm with the given name.
	 *
	 * @param	name				The name of the keyed hash algorithm to create.
	 *
	 * @return	A <code>KeyedHashAlgorithm</code> representing the keyed hash algorithm.
	 */
	@Override
	public KeyedHashAlgorithm getSecretKey(String name) throws ValidationException
	{
		/* Strip the hyphens from the case of SHA-1, etc. */
		name = name.replace("-", "");
		// Hyphens go first, then case. "HMAC-SHA-256" becomes "HMACSHA256", then "hmacsha256", and
		// yields an HmacSha256. Because name itself was reassigned, the exception message shows
		// the hyphen-free spelling.
		String lowerNoHyphen = name.toLowerCase();
		if (lowerNoHyphen.equals("hmacsha1"))
		{
			return(new HmacSha1());
		}
		else if (lowerNoHyphen.equals("hmacmd5"))
		{
			return(new HmacMd5());
		}
		else if (lowerNoHyphen.equals("hmacsha256"))
		{
			return(new HmacSha256());
		}
		else if (lowerNoHyphen.equals("hmacsha224"))
		{
			return(new HmacSha224());
		}
		else if (lowerNoHyphen.equals("hmacsha384"))
		{
			return(new HmacSha384());
		}
		else if (lowerNoHyphen.equals("hmacsha512"))
		{
			return(new HmacSha512());
		}
		else if (lowerNoHyphen.equals("hmacripemd160"))
		{
			return(new HmacRipemd160());
		}
		else
		{
			// Unsupported algorithm.
			throw(new ValidationException("Could not create keyed hash algorithm: \"" + name + "\" not supported."));
		}
	}

	/**
	 * Create a random number generator algorithm with the given name.
	 *
	 * @param	algorithmName		The name of the random number generator algorithm to create.
	 *
	 * @return	A <code>RandomNumberGenerator</code> representing the random number generator algorithm.
	 */
	@Override
	public RandomNumberGenerator getSignature(String algorithmName) throws ValidationException
	{
		// Only three exact names are accepted after lowercasing. "RNG" returns a DefaultRng, while
		// a name with different punctuation, such as "hash-drbg", throws.
		String name = algorithmName.toLowerCase();
		if (name.equals("rng"))
		{
			return(new DefaultRng());
		}
		else if (name.equals("rc4"))
		{
			return(new Rc4Rng());
		}
		else if (name.equals("hash_drbg"))
		{
			return(new HmacDrbg());
		}
		else
		{
			// Unsupported algorithm.
			throw(new ValidationException("Could not create random number generator: \"" + algorithmName + "\" not supported."));
		}
	}

	/**
	 * Create a encryption/decryption algorithm with the given name.
	 *
	 * @param	algorithmName		The name of the encryption algorithm to create.
	 *
	 * @return	A <code>SymmetricAlgorithm</code> representing the encryption algorithm.
	 */
	@Override
	public SymmetricAlgorithm getCipher(String algorithmName) throws ValidationException
	{
		// Several algorithms answer to two names: "3DES" and "TripleDES" both give a
		// TripleDesCipher, and "rc4" and "arcfour" both give an Rc4Cipher. "aes" and "rijndael"
		// are separate branches with separate classes.
		String name = algorithmName.toLowerCase();
		if (name.equals("aes"))
		{
			return(new AesCipher());
		}
		else if (name.equals("3des") || name.equals("tripledes"))
		{
			return(new TripleDesCipher());
		}
		else if (name.equals("des"))
		{
			return(new DesKeyGenerator());
		}
		else if (name.equals("rc2"))
		{
			return(new Rc2Cipher());
		}
		else if (name.equals("cast5") || name.equals("cast128"))
		{
			return(new Cast128Cipher());
		}
		else if (name.equals("blowfish"))
		{
			return(new BlowfishCipher());
		}
		else if (name.equals("twofish"))
		{
			return(new TwofishCipher());
		}
		else if (name.equals("idea"))
		{
			return(new IdeaCipher());
		}
		else if (name.equals("rc4") || name.equals("arcfour"))
		{
			return(new Rc4Cipher());
		}
		else if (name.equals("tea"))
		{
			return(new TeaCipher());
		}
		else if (name.equals("xtea") || name.equals("blocktea"))
		{
			return(new XteaCipher());
		}
		else if (name.equals("xxtea") || name.equals("correctedblocktea"))
		{
			return(new XxteaCipher());
		}
		else if (name.equals("rijndael"))
		{
			return(new RijndaelCipher());
		}
		else if (name.equals("aes-gcm"))
		{
			return(new AesGcmCipher());
		}
		else if (name.equals("aes-ccm"))
		{
			return(new AesCcmCipher());
		}
		else if (name.equals("aes-ocb"))
		{
			return(new AesOcbCipher());
		}
		else if (name.equals("chacha20"))
		{
			return(new ChaCha20Cipher());
		}
		else if (name.equals("chacha20-poly1305"))
		{
			return(new ChaCha20Poly1305Cipher());
		}
		else if (name.equals("salsa20"))
		{
			return(new Salsa20Cipher());
		}
		else
		{
			// As in the other factories, the message carries the name exactly as the caller passed
			// it.
			throw(new ValidationException("Could not create symmetric algorithm: \"" + algorithmName + "\" not supported."));
		}
	}
}

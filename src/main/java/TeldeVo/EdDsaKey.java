package TeldeVo;

import java.security.KeyFactory;

/**
 * EdDSA key built from raw public and private key bytes.
 */
class EdDsaKey extends AsymmetricKey
{
	/** The curve */
	public int curve;

	/** The public key */
	public byte[] publicKey;

	/** The private key */
	public byte[] privateKey;
	
	/** The curve name */
	public String curveName;

	/**
	 * Creates an empty key.
	 */
	public EdDsaKey()
	{
	}

	/**
	 * Creates a key and initializes it from the given data.
	 */
	public EdDsaKey(int curve,byte[] publicKey,byte[] privateKey,String curveName, String provider)
	{
		this.curve = curve;
		this.publicKey = publicKey;
		this.privateKey = privateKey;
		this.curveName = curveName;
		initKeys(provider);
	}

	@Override
	public int getKeySize()
	{
		if (nativePublicKey != null)  // Public key exists
		{
			EdDsaPublicKeyImpl key = (EdDsaPublicKeyImpl)nativePublicKey;
			return key.getKeySize();
		}
		else if (nativePrivateKey != null) // Private key exists
		{
		    EdDsaPrivateKeyImpl key = (EdDsaPrivateKeyImpl)nativePrivateKey;
			return key.getKeySize();
		}
		else 
			return 0;
	}

	/**
	 * Initialize key specifications using EdDSA specs.
	 * @throws ErrorCodeException if validation error happens
	 */
	public void initKeys(String provider) throws ErrorCodeException
	{
		if (this.privateKey != null || this.publicKey != null)
		{
			keyType = 4;
			EdDsaParameterSpec paramSpec = new EdDsaParameterSpec(curve);

			try 
			{
				// Use the provider's key factory when a provider is given
				if (!StringUtils.isEmpty(provider))
				{
					KeyFactory  keyFactory = getKeyFactory("EdDSA", provider);
					if (publicKey != null)
						nativePublicKey = keyFactory.generatePublic(new KeyMaterialSpec(publicKey, paramSpec));
					if (privateKey != null)
						nativePrivateKey = keyFactory.generatePrivate(new KeyMaterialSpec(privateKey, paramSpec));
					return;
				}					
				else // Otherwise use the built-in key classes
				{
					if (publicKey != null)
						nativePublicKey = new EdDsaPublicKeyImpl(publicKey, paramSpec);
					if (privateKey != null)
						nativePrivateKey = new EdDsaPrivateKeyImpl(privateKey, publicKey, curveName, paramSpec);
					return;
				}
			}
			catch(Exception ex)
			{
				throw new ErrorCodeException(
					280, "Could not validate EdDSA key data.");
			}
		}
		else
			throw new ErrorCodeException("EdDsa key data contained no public or private values.");
	}
	
	/**
	* Convert curve constant to string. 
	* @param algo curve constant
	* @return the curve name
	*/
	public static String describeCurve(int algo)
	{
		if (algo == 3)
			return "";
		else if (algo == 4)
			return "";
		else
		    return "";
	}
}

package TeldeVo;

import java.util.List;

/** 
 * Base class for the crypto suite.
 */
abstract class CryptoProvider
{
    private static CryptoProvider defaultProvider = new DefaultCryptoProvider();

    /**
     * Enables or disables the FIPS mode for the crypto suite.
     * @param enable Enable FIPS mode. 
     */
    public static void setFipsMode(boolean enable)
    {
        // Establish default crypto components
        setDefaultProvider(createProvider(enable ? 2 : 1));
    }

    public static boolean isFipsMode()
    {
    	// Reports FIPS mode only while the default is a FipsCryptoProvider.
    	return defaultProvider instanceof FipsCryptoProvider; 
    }
    
    /**
     * The default crypto provider can be given as follows:
     * An instance of a CryptoProvider.
     * An empty name or the name of the default provider, which selects the
     * default crypto provider.
     * Any other name, from which a provider is created.
     * Other values are ignored.
     * @param value The default provider or its name.
     */
    public static void setDefaultProvider(Object value)
    {
        // Objects that are neither a provider nor a string leave the default unchanged.
        if (value instanceof CryptoProvider)
            defaultProvider = (CryptoProvider) value;
        else if (value instanceof String)
        {
            String providerName = (String) value;
            // An empty name restores the built-in default.
            if (providerName == null || providerName.length() == 0 ||
                StringUtils.matches(providerName, "/n software Default Crypto Provider"))
                defaultProvider = new DefaultCryptoProvider();
            else
            {
                try
                {
                    defaultProvider = new ReflectedCryptoProvider(providerName);
                }
                catch (Exception e)
                {
                    // A failure to build a named provider is wrapped with code 202.
                    throw new ErrorCodeException(e, 202,
                        "Could not set default crypto provider: " + ErrorCodeException.describe(e));
                }
            }
        }
    }
    
    public static CryptoProvider getDefaultProvider()
    {
        return defaultProvider;
    }

    public static CryptoProvider createProvider(int type)
    {
        // Type 2 selects FIPS, 3 the alternative provider; any other value gives the default.
        if (2 == type)
            return new FipsCryptoProvider();
        else if (3 == type)
            return new AlternativeCryptoProvider();
        else
            return new DefaultCryptoProvider();
    }

    //--------------------------------------------------------------------------

    private boolean containsName(List algorithms, String name)
    {
        for (int i = 0; i < algorithms.size(); i++)
            if (StringUtils.matches( name, (String)algorithms.get(i)))
                return true;

        return false;            
    }
    
    public boolean supportsAlgorithm(String algorithm)
    {
        try
        {
            // An error while listing names counts as not supported.
            return containsName(listNames(), algorithm);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public abstract String getName();
    public abstract List listNames() throws ValidationException;
    public abstract AsymmetricAlgorithm getPrivateKey(String keyType) throws ValidationException;
    public abstract AbstractByteFilter getCertificate(String certType) throws ValidationException;
    public abstract KeyedHashAlgorithm getSecretKey(String keyType) throws ValidationException;
    public abstract RandomNumberGenerator getSignature(String sigType) throws ValidationException;
    public abstract SymmetricAlgorithm getCipher(String cipherType) throws ValidationException;
}

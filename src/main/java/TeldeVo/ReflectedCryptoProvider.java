package TeldeVo;

import java.util.List;

/**
 * A crypto provider named by its class (CryptoProvider.setDefaultProvider with a class name): an
 * instance of that CryptoProvider, made by its constructor without arguments, which every call is
 * handed to.
 */
class ReflectedCryptoProvider extends CryptoProvider
{
	private final CryptoProvider provider;

	ReflectedCryptoProvider(String className) throws ReflectiveOperationException
	{
		// The class must be a CryptoProvider with an accessible constructor that takes no
		// arguments. Otherwise this throws a ReflectiveOperationException or, if the class is of
		// another type, a ClassCastException. An error raised by the constructor comes wrapped in
		// InvocationTargetException.
		provider = (CryptoProvider)Class.forName(className).getDeclaredConstructor().newInstance();
	}

	@Override
	public String getName()
	{
		// Every method hands the call on unchanged, so results and exceptions are the wrapped
		// provider's.
		return provider.getName();
	}

	@Override
	public List listNames() throws ValidationException
	{
		return provider.listNames();
	}

	@Override
	public AsymmetricAlgorithm getPrivateKey(String keyType) throws ValidationException
	{
		return provider.getPrivateKey(keyType);
	}

	@Override
	public AbstractByteFilter getCertificate(String certType) throws ValidationException
	{
		return provider.getCertificate(certType);
	}

	@Override
	public KeyedHashAlgorithm getSecretKey(String keyType) throws ValidationException
	{
		return provider.getSecretKey(keyType);
	}

	@Override
	public RandomNumberGenerator getSignature(String sigType) throws ValidationException
	{
		return provider.getSignature(sigType);
	}

	@Override
	public SymmetricAlgorithm getCipher(String cipherType) throws ValidationException
	{
		return provider.getCipher(cipherType);
	}
}

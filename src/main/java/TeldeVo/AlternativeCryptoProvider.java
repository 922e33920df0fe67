package TeldeVo;

/**
 * The alternative crypto provider (CryptoProvider.createProvider(3)): the default provider's
 * algorithms under a name of its own.
 */
class AlternativeCryptoProvider extends DefaultCryptoProvider
{
	@Override
	public String getName()
	{
		// Only the name differs; every algorithm comes from DefaultCryptoProvider.
		return "Acme Alternative Crypto Provider";
	}
}

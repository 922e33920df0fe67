package TeldeVo;

/**
 * Addresses a daemon listens on.
 */
final class AddressUtil
{
	private AddressUtil()
	{
	}

	/** The address of an interface setting: every interface (0.0.0.0) when none is given or "*". */
	public static String normalize(String address)
	{
		// Any other text is passed through as given.
		return StringUtils.isNullOrEmpty(address) || address.equals("*") ? "0.0.0.0" : address;
	}
}

package TeldeVo;

/**
 * The key that CipherSession gives its engine: a password, or a password with a header (a version
 * and two fields).
 */
class CipherKey
{
	public final int version;
	public final String header0;
	public final String header1;
	public final String value;

	CipherKey(String value)
	{
		// A plain password gets version 0 and empty headers; only value becomes the engine's
		// password.
		this(0, "", "", value);
	}

	CipherKey(int version, String header0, String header1, String value)
	{
		this.version = version;
		this.header0 = header0;
		this.header1 = header1;
		this.value = value;
	}
}

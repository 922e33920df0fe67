package TeldeVo;

/**
 * The key of an EC private key's encoding (RootElement): its curve's OID, and the private value,
 * order and cofactor, each an encoded INTEGER.
 */
class KeyElement
{
	/**
	 * Empty until setOid; the numbers stay null until they are set.
	 */
	public String oid = "";
	public byte[] s;
	public byte[] order;
	public byte[] cofactor;

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	/**
	 * The tag that encodeBytes gives the numbers: INTEGER.
	 */
	public int getEncodingInfo()
	{
		// 2 is the ASN.1 universal tag of INTEGER.
		return 2;
	}

	/**
	 * An element with the tag and a number's two's-complement bytes.
	 */
	static byte[] encodeBytes(byte[] value, int tag)
	{
		AsnBuilder out = new AsnBuilder();
		out.writeTagAndValue(tag, value);
		return out.toByteArray();
	}
}

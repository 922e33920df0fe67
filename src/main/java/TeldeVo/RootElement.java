package TeldeVo;

/**
 * The encoding of an EC private key (ECPrivateKeyImpl.getEncoded): one sequence of the curve's
 * OID, the private value, the order and the cofactor.
 */
class RootElement
{
	public KeyElement key;

	public byte[] toBytes()
	{
		AsnBuilder out = new AsnBuilder();
		// The order of the fields fixes the encoding; changing it changes the bytes. key must be
		// set before this call.
		out.beginSequence();
		out.writeOidText(key.oid);
		out.writeRaw(key.s);
		out.writeRaw(key.order);
		out.writeRaw(key.cofactor);
		out.endSequence();
		return out.toByteArray();
	}
}

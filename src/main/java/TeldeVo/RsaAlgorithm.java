package TeldeVo;

/**
 * RSA, the JDK's: PKCS #1 v1.5 signatures of a hash, which is signed in its DigestInfo.
 */
class RsaAlgorithm extends SignatureAlgorithm
{
	RsaAlgorithm()
	{
		super("RSA", "NONEwithRSA", 512, 16384, 64, 2048);
	}

	@Override
	protected byte[] getSignedBytes(byte[] hash, String hashAlgorithm)
	{
		BinaryPayload digestInfo = new BinaryPayload();
		digestInfo.header.type = AlgorithmOids.oidForName(hashAlgorithm);
		// { 5, 0 } is the DER NULL written as the hash algorithm's parameters in the DigestInfo.
		digestInfo.header.content = new byte[] { 5, 0 };
		digestInfo.payload = hash;
		AsnBuilder out = new AsnBuilder();
		digestInfo.writeTo(out);
		return out.toByteArray();
	}
}

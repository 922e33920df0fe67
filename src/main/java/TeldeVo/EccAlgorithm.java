package TeldeVo;

/**
 * Elliptic curve keys and ECDSA signatures of a hash, the JDK's.
 */
class EccAlgorithm extends SignatureAlgorithm
{
	EccAlgorithm()
	{
		// NONEwithECDSA signs the given bytes as they are, so callers pass the hash.
		super("EC", "NONEwithECDSA", 256, 521, 0, 256);
	}
}

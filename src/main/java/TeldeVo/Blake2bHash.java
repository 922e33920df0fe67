package TeldeVo;

/**
 * BLAKE2b-512, Bouncy Castle's.
 */
class Blake2bHash extends MessageDigestHash
{
	Blake2bHash()
	{
		// The name MessageDigestHash looks up; the digest is 64 bytes long.
		super("BLAKE2B-512");
	}
}

package TeldeVo;

/**
 * BLAKE2s-256, Bouncy Castle's.
 */
class Blake2sHash extends MessageDigestHash
{
	Blake2sHash()
	{
		// The name MessageDigestHash looks up; the digest is 32 bytes long.
		super("BLAKE2S-256");
	}
}

package TeldeVo;

import java.security.MessageDigest;

/**
 * A hash on MessageDigest (the JDK's, or Bouncy Castle's where the JDK has none). With several
 * algorithms, the value is theirs one after the other.
 */
class MessageDigestHash extends AbstractByteFilter
{
	private final MessageDigest[] digests;

	MessageDigestHash(String... algorithms)
	{
		digests = new MessageDigest[algorithms.length];
		for (int i = 0; i < algorithms.length; i++)
			digests[i] = CryptoUtils.getInstance(MessageDigest::getInstance, algorithms[i]);
	}

	@Override
	public void begin()
	{
		for (MessageDigest digest : digests)
			digest.reset();
	}

	@Override
	protected void update(byte[] bytes, int start, int len)
	{
		for (MessageDigest digest : digests)
			digest.update(bytes, start, len);
	}

	@Override
	protected byte[] finish()
	{
		ByteArrayBuilder value = new ByteArrayBuilder();
		for (MessageDigest digest : digests)
			value.append(digest.digest());
		return value.toArray();
	}
}

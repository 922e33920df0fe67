package TeldeVo;

/**
 * DES decryption, DesKeyGenerator's decryptor: the key schedule in reverse, and forward in the
 * modes that decrypt by running the cipher forward.
 */
class DesDecryptTransform extends BlockTransform
{
	private int[] keySchedule = new int[32];
	private int[] reverseSchedule = new int[32];

	DesDecryptTransform(byte[] key, byte[] iv, int mode, int padding, int feedback)
	{
		super(iv, 8, 8, mode, padding, feedback);
		BlockCipherCore.expandKey(key, 0, keySchedule);
		// The rounds' subkeys, two words each, in the other order.
		for (int i = 0; i < 32; i += 2)
		{
			// Subkey pairs are reversed: words 0 and 1 take words 30 and 31, and words 30 and 31
			// take words 0 and 1.
			reverseSchedule[i] = keySchedule[30 - i];
			reverseSchedule[i + 1] = keySchedule[31 - i];
		}
		initialized = true;
		keyLoaded = true;
	}

	@Override
	protected void processBlock() throws Exception
	{
		// In modes 3, 4 and 6 the forward schedule is used even for decryption.
		boolean forward = _mode == 3 || _mode == 4 || _mode == 6;
		BlockCipherCore.transformBlock(block, forward ? keySchedule : reverseSchedule);
	}
}

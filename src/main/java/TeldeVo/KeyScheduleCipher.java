/*
 * Block cipher that expands the key once, at construction, into a 32-entry int schedule and
 * transforms each block with it.
 */
package TeldeVo;

class KeyScheduleCipher extends BlockCipherBase
{
	private int[] keySchedule = new int[32];
	
	KeyScheduleCipher(byte[] key, byte[] iv, int offset, int length, int pad)
	{
		super(iv, 8, 8, offset, length, pad);
		BlockCipherCore.expandKey(key, 0, keySchedule);
		initialized = true;
		keyLoaded = true;
	}

	@Override
	protected void processBlock() throws Exception
	{
		// Process the current block with the key schedule
		BlockCipherCore.transformBlock(block, keySchedule);
	}
}

package TeldeVo;

import org.bouncycastle.crypto.engines.DESEngine;

/**
 * DES's key schedule (32 words) and block function: those of Bouncy Castle's DESEngine.
 */
class BlockCipherCore extends DESEngine
{
	/**
	 * One shared engine for every key; the schedule is passed in on each call.
	 */
	private static final BlockCipherCore CORE = new BlockCipherCore();

	/**
	 * Writes the encryption key schedule of the 8 key bytes at offset into schedule.
	 */
	static void expandKey(byte[] key, int offset, int[] schedule)
	{
		// true asks for the encryption schedule; schedule must hold its 32 words.
		int[] workingKey = CORE.generateWorkingKey(true, HexUtil.copyOf(key, offset, 8));
		System.arraycopy(workingKey, 0, schedule, 0, workingKey.length);
	}

	/**
	 * Runs DES over the 8 bytes of block in place, by a key schedule.
	 */
	static void transformBlock(byte[] block, int[] schedule)
	{
		CORE.desFunc(schedule, block, 0, block, 0);
	}
}

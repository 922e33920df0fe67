/*
 * A block transform over 8-byte blocks. A key schedule is built once from the jid bytes into a
 * weights array and four 256-entry tables, and CipherCore then encrypts or decrypts each block
 * with it, depending on the mode.
 */
package TeldeVo;

class FilterDecoder extends BlockTransform
{
	/**
	 * setupKey fills all five arrays, and both block operations read them, so they must always
	 * come from the same key.
	 */
	private int[] weights = new int[18];
	private int[] table0 = new int[256];
	private int[] table1 = new int[256];
	private int[] table2 = new int[256];
	private int[] table3 = new int[256];

	FilterDecoder(byte[] jid, byte[] source, int start, int offset, int size)
	{
		super(source, 8, 8, start, offset, size);
		CipherCore.setupKey(jid, weights, table0, table1, table2, table3);
		initialized = true;
		keyLoaded = true;
	}

	@Override
	protected void processBlock() throws Exception
	{
		// Modes 3, 4 and 6 encrypt; every other mode decrypts.
		if (_mode == 4 || _mode == 3 || _mode == 6)
		{
			CipherCore.encryptBlock(block, weights, table0, table1, table2, table3);
		}
		else
		{
			CipherCore.decryptBlock(block, weights, table0, table1, table2, table3);
		}
	}
}

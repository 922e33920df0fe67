package TeldeVo;

/**
 * The traditional ZIP encryption (PKWARE): three keys give the byte that each plain byte is XORed
 * with (keyByte), and each plain byte then updates them (updateKeys). The keys start as for an
 * empty password; each byte of a password given to updateKeys before the data makes it that
 * password's.
 */
class ZipCipher
{
	private int key0 = 0x12345678;
	private int key1 = 0x23456789;
	private int key2 = 0x34567890;

	int keyByte()
	{
		int temp = (this.key2 | 2) & 0xffff;
		// Only the low 16 bits of key2 count, with bit 1 forced on.
		return ((temp * (temp ^ 1)) >>> 8) & 0xff;
	}

	void updateKeys(byte plain)
	{
		// Keys advance by the plain byte, so read keyByte before updating with that byte.
		this.key0 = crc32(this.key0, plain);
		this.key1 = (this.key1 + (this.key0 & 0xff)) * 134775813 + 1;
		this.key2 = crc32(this.key2, (byte)(this.key1 >>> 24));
	}

	/**
	 * One byte's step of CRC-32 (polynomial 0xEDB88320) from crc.
	 */
	private static int crc32(int crc, byte b)
	{
		crc ^= b & 0xff;
		for (int bit = 0; bit < 8; bit++)
			crc = (crc >>> 1) ^ ((crc & 1) != 0 ? 0xEDB88320 : 0);
		return crc;
	}
}

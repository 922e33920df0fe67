package TeldeVo;

import java.math.BigInteger;

/**
 * Blowfish: the key schedule into the P-array and the four S-boxes, and one 8-byte block
 * encrypted or decrypted in place by them. The P-array and S-boxes start as the fraction of pi in
 * hex, which is computed once (Machin's formula).
 */
class CipherCore
{
	/** The first 18 + 4 * 256 32-bit words of the fraction of pi. */
	private static final int[] PI_WORDS = piWords(18 + 4 * 256);

	/**
	 * p needs 18 words and each S-box 256; an empty key throws ArithmeticException at k %
	 * key.length.
	 */
	static void setupKey(byte[] key, int[] p, int[] s0, int[] s1, int[] s2, int[] s3)
	{
		System.arraycopy(PI_WORDS, 0, p, 0, 18);
		int[][] boxes = { s0, s1, s2, s3 };
		for (int i = 0; i < 4; i++)
			System.arraycopy(PI_WORDS, 18 + i * 256, boxes[i], 0, 256);
		for (int i = 0, k = 0; i < 18; i++)
		{
			int word = 0;
			for (int j = 0; j < 4; j++, k++)
				word = (word << 8) | (key[k % key.length] & 0xFF);
			p[i] ^= word;
		}
		// Each pair of words in turn is replaced by the encryption of the block before.
		byte[] block = new byte[8];
		for (int[] table : new int[][] { p, s0, s1, s2, s3 })
			for (int i = 0; i < table.length; i += 2)
			{
				// Uses the tables as already replaced; 521 encryptions fill the 18 + 1024 words.
				encryptBlock(block, p, s0, s1, s2, s3);
				table[i] = HexUtil.toInt(block, 0, 4);
				table[i + 1] = HexUtil.toInt(block, 4, 4);
			}
	}

	static void encryptBlock(byte[] block, int[] p, int[] s0, int[] s1, int[] s2, int[] s3)
	{
		int left = HexUtil.toInt(block, 0, 4) ^ p[0];
		int right = HexUtil.toInt(block, 4, 4);
		// Eight passes of two rounds use p[1] to p[16]; decryptBlock runs them backwards.
		for (int i = 1; i < 16; i += 2)
		{
			right ^= f(left, s0, s1, s2, s3) ^ p[i];
			left ^= f(right, s0, s1, s2, s3) ^ p[i + 1];
		}
		setBlock(block, right ^ p[17], left);
	}

	static void decryptBlock(byte[] block, int[] p, int[] s0, int[] s1, int[] s2, int[] s3)
	{
		int left = HexUtil.toInt(block, 0, 4) ^ p[17];
		int right = HexUtil.toInt(block, 4, 4);
		for (int i = 16; i > 0; i -= 2)
		{
			right ^= f(left, s0, s1, s2, s3) ^ p[i];
			left ^= f(right, s0, s1, s2, s3) ^ p[i - 1];
		}
		setBlock(block, right ^ p[0], left);
	}

	private static int f(int x, int[] s0, int[] s1, int[] s2, int[] s3)
	{
		// Sums wrap modulo 2^32 as Blowfish needs; x >>> 24 is always 0 to 255.
		return ((s0[x >>> 24] + s1[(x >>> 16) & 0xFF]) ^ s2[(x >>> 8) & 0xFF]) + s3[x & 0xFF];
	}

	private static void setBlock(byte[] block, int left, int right)
	{
		System.arraycopy(HexUtil.packInt(left, 4), 0, block, 0, 4);
		System.arraycopy(HexUtil.packInt(right, 4), 0, block, 4, 4);
	}

	/**
	 * The first count words of the fraction of pi, pi = 16 arctan(1/5) - 4 arctan(1/239), computed
	 * with 64 bits to spare.
	 */
	private static int[] piWords(int count)
	{
		// The 64 spare bits absorb the truncation of each division in arctan.
		int bits = 32 * count + 64;
		BigInteger one = BigInteger.ONE.shiftLeft(bits);
		BigInteger pi = arctan(5, one).shiftLeft(4).subtract(arctan(239, one).shiftLeft(2));
		BigInteger fraction = pi.subtract(one.multiply(BigInteger.valueOf(3))).shiftRight(64);
		int[] words = new int[count];
		// Taken from the low end, so words[0] is the most significant word.
		for (int i = count - 1; i >= 0; i--, fraction = fraction.shiftRight(32))
			words[i] = fraction.intValue();
		return words;
	}

	/**
	 * arctan(1/x) in units of 1/one: the sum of (-1)^k / ((2k + 1) x^(2k + 1)).
	 */
	private static BigInteger arctan(int x, BigInteger one)
	{
		BigInteger square = BigInteger.valueOf(x * x);
		BigInteger power = one.divide(BigInteger.valueOf(x));
		BigInteger sum = power;
		for (int k = 1; power.signum() != 0; k++)
		{
			power = power.divide(square);
			BigInteger term = power.divide(BigInteger.valueOf(2 * k + 1));
			sum = k % 2 == 0 ? sum.add(term) : sum.subtract(term);
		}
		return sum;
	}
}

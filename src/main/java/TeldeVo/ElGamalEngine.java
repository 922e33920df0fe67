/*
 * Encrypts and decrypts single blocks with ElGamal over BigInteger. init must run first, because
 * it sets the modulus, the generator and the keys that both directions read. Encryption pads the
 * message into a block the size of the modulus and returns the pair (g^k, m·y^k) mod p. Decryption
 * recovers the block and strips the padding.
 */
package TeldeVo;

import java.math.BigInteger;

public class ElGamalEngine extends AsymmetricAlgorithm
{

	public ElGamalEngine()
	{
		legalKeySizes = new KeySizeRange[1];
		// Allowed key sizes run from 512 to 4096 bits in steps of 64; init replaces the 1024
		// default with the modulus bit length.
		legalKeySizes[0] = new KeySizeRange(512, 4096, 64);
		keySizeValue = 1024;
	}

	public byte[] decrypt(byte input[][])
			throws ValidationException
	{
		return decryptBlock(input);
	}

	public byte[][] encrypt(byte input[])
			throws ValidationException
	{
		return encryptBlock(input);
	}

	public void init(ElGamalParameters props)
			throws ValidationException
	{
		BigInteger modulus = null;
		// This rejects a missing modulus, a modulus whose intValue is zero, and a missing
		// generator or public value.
		if (props.p == null || (modulus = new BigInteger(1, props.p)).intValue() == 0 || props.g == null || props.y == null)
			throw new ValidationException("Specified ElGamal parameters are invalid.");
		keySizeValue = modulus.bitLength();
		_modulus = modulus;
		_generator = new BigInteger(1, props.g);
		if (props.y != null)
			_public = new BigInteger(1, props.y);
		if (props.x != null)
			_private = new BigInteger(1, props.x);
	}

	private byte[] decryptBlock(byte input[][])
			throws ValidationException
	{
		if (input == null)
			throw new NullPointerException("rgb");
		if (input.length != 2)
			throw new ValidationException("Invalid ElGamal data.");
		if (_generator == null)
			throw new ValidationException("ElGamal parameters not set.");
		if (_private == null)
			throw new ValidationException("Cannot decrypt without a private key.");
		// The block length is the modulus size in bytes, for example a 1024-bit modulus gives 128.
		int maxLen = (_modulus.bitLength() + 7) / 8;
		BigInteger A = new BigInteger(1, input[0]);
		BigInteger B = new BigInteger(1, input[1]);
		// Raising A to p-1-x gives the inverse of A^x mod p, so multiplying by B recovers the
		// padded block.
		BigInteger Ap = A.modPow(_modulus.subtract(BigInteger.ONE).subtract(_private), _modulus);
		byte data[] = B.multiply(Ap).mod(_modulus).toByteArray();
		if (data.length > maxLen)
			throw new ValidationException("Invalid cipher text length.");
		// toByteArray drops the leading zero byte, so a valid block starts with 2.
		if (data[0] != 2)
			throw new ValidationException("Invalid cipher text. The data may not have been encrypted with the public key corresponding to the specified private key data.");
		// skip the non-zero padding up to the zero delimiter
		int idx;
		for (idx = 1; idx < data.length && data[idx] != 0; idx++);
		// The loop stops at the first zero byte; idx below 9 means fewer than eight padding bytes.
		if (idx < 9)
			throw new ValidationException("Inadequate amount of padding in encrypted message.");
		if (idx == data.length)
			throw new ValidationException("No delimiter between padding and encrypted data found.");
		byte msg[] = new byte[data.length - idx - 1];
		System.arraycopy(data, idx + 1, msg, 0, msg.length);
		return msg;
	}

	public byte[][] encryptBlock(byte input[])
			throws ValidationException
	{
		if (input == null)
			throw new NullPointerException("rgb");
		if (_generator == null)
			throw new ValidationException("ElGamal parameters not set.");
		int maxLen = (_modulus.bitLength() + 7) / 8;
		// The 11 bytes of overhead are two header bytes, at least eight padding bytes and one
		// delimiter, so a 128-byte modulus allows 117-byte messages.
		if (input.length > maxLen - 11)
			throw new ValidationException("Message too long.");
		// block layout: 0x00, 0x02, non-zero random padding, 0x00, message
		byte buffer[] = new byte[maxLen];
		buffer[1] = 2;
		// Example: block length 128 and a 100-byte input give 25 padding bytes at indexes 2 to 26,
		// the delimiter stays zero at 27, and the message starts at 28.
		int paddingLen = (maxLen - input.length) - 3;
		CryptoUtils.fill(buffer, 2, paddingLen);
		// Zero padding bytes become 1 so that the first zero after the header is the delimiter.
		for (int i = 2; i < maxLen - input.length - 1; i++)
			if (buffer[i] == 0)
				buffer[i] = 1;

		System.arraycopy(input, 0, buffer, maxLen - input.length, input.length);
		BigInteger msg = new BigInteger(1, buffer);
		BigInteger k = new BigInteger(1, CryptoUtils.randomBits(keySizeValue - 1));
		// If k exceeds p-1, k is drawn once more.
		if (k.compareTo(_modulus.subtract(BigInteger.ONE)) > 0)
			k = new BigInteger(1, CryptoUtils.randomBits(keySizeValue - 1));
		byte b[][] = new byte[2][];
		b[0] = _generator.modPow(k, _modulus).toByteArray();
		b[1] = msg.multiply(_public.modPow(k, _modulus)).mod(_modulus).toByteArray();
		return b;
	}

	private BigInteger _modulus;

	private BigInteger _generator;

	private BigInteger _public;

	private BigInteger _private;
}

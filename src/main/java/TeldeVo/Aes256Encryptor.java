package TeldeVo;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the password hashes the remoting daemon keeps, with AES and a 256-bit key.
 */
final class Aes256Encryptor
{
	public byte[] encrypt(byte[] key, byte[] data) throws Exception
	{
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	public byte[] decrypt(byte[] key, byte[] data) throws Exception
	{
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception
	{
		// A new Cipher is made for each call, because a Cipher holds state and the encryptor keeps
		// none.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's length picks the AES variant; a 32-byte key gives AES-256.
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}

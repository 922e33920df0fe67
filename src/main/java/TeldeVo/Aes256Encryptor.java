package TeldeVo;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the password hashes the remoting daemon keeps, with AES and a 256-bit key:
 * in GCM under a random IV of 12 bytes, which leads the encrypted data.
 */
final class Aes256Encryptor
{
	public byte[] encrypt(byte[] key, byte[] data) throws Exception
	{
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
		byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
		System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
		return result;
	}

	public byte[] decrypt(byte[] key, byte[] data) throws Exception
	{
		return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 12)).doFinal(data, 12, data.length - 12);
	}

	private static Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
		return cipher;
	}
}

package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * The crypto suite as a library caller uses it: algorithms by name from the default provider,
 * the block cipher modes of DES and Blowfish, DSA, ElGamal, the DRBG and the encrypting stream,
 * each against the JDK.
 */
class CryptoAlgorithmsTest
{
	private static final byte[] DATA = "three blocks of eight bytes here".getBytes(StandardCharsets.US_ASCII);

	@Test
	void providerGivesAlgorithmsByName() throws Exception
	{
		CryptoProvider provider = CryptoProvider.getDefaultProvider();
		AbstractByteFilter sha = provider.getCertificate("SHA-256");
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(DATA), sha.processAll(DATA));

		// RFC 4231, test case 1
		KeyedHashAlgorithm hmac = provider.getSecretKey("HMAC-SHA256");
		byte[] key = new byte[20];
		Arrays.fill(key, (byte)0x0b);
		hmac.setKey(key);
		assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7",
			HexFormat.of().formatHex(hmac.processAll("Hi There".getBytes(StandardCharsets.US_ASCII))));

		SymmetricAlgorithm aes = provider.getCipher("aes");
		aes.padding = 2;
		aes.generateKey();
		aes.generateIv();
		byte[] encrypted = aes.createEncryptor(aes.key, aes.iv).finalBlock(DATA, 0, DATA.length);
		Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
		jdk.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes.key, "AES"), new IvParameterSpec(aes.iv));
		assertArrayEquals(DATA, jdk.doFinal(encrypted));
		// with no IV, CBC starts from a zero one, and decrypts what it encrypted
		encrypted = aes.createEncryptor(aes.key, new byte[0]).finalBlock(DATA, 0, DATA.length);
		jdk.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes.key, "AES"), new IvParameterSpec(new byte[16]));
		assertArrayEquals(DATA, jdk.doFinal(encrypted));
		assertArrayEquals(DATA, aes.createDecryptor(aes.key, new byte[0]).finalBlock(encrypted, 0, encrypted.length));

		RandomNumberGenerator random = provider.getSignature("hash_drbg");
		byte[] first = new byte[40];
		byte[] second = new byte[40];
		random.generate(first);
		random.generate(second);
		assertFalse(Arrays.equals(first, second));
	}

	@Test
	void encryptingStreamFlushedMidwayIsOneStream() throws Exception
	{
		SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[16]));
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		EncryptingOutputStream stream = new EncryptingOutputStream(out, cipher);
		stream.write(DATA, 0, 10);
		stream.flush();
		stream.write(DATA, 10, DATA.length - 10);
		stream.close();
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[16]));
		assertArrayEquals(DATA, cipher.doFinal(out.toByteArray()));
	}

	@Test
	void namesTheProviderListsAndRefuses() throws Exception
	{
		DefaultCryptoProvider provider = new DefaultCryptoProvider();
		for (Object name : provider.getSymmetricNames())
			assertNotNull(provider.getCipher((String)name), (String)name);
		assertTrue(provider.getKeyedHashNames().contains("umac"));
		ValidationException e = assertThrows(ValidationException.class, () -> provider.getSecretKey("umac"));
		assertEquals("Could not create keyed hash algorithm: \"umac\" not supported.", e.getMessage());

		CryptoProvider.setFipsMode(true);
		try
		{
			assertTrue(CryptoProvider.isFipsMode());
			assertNotNull(CryptoProvider.getDefaultProvider().getCertificate("SHA-256"));
			ErrorCodeException refused = assertThrows(ErrorCodeException.class, () -> CryptoProvider.getDefaultProvider().getCertificate("md5"));
			assertEquals(501, refused.getErrorCode());
			assertEquals("md5 is not supported in FIPS mode.", refused.getMessage());
		}
		finally
		{
			CryptoProvider.setFipsMode(false);
		}
	}

	@Test
	void desModesAsTheJdk() throws Exception
	{
		byte[] key = HexFormat.of().parseHex("133457799bbcdff1");
		byte[] iv = HexFormat.of().parseHex("0102030405060708");
		DesKeyGenerator des = new DesKeyGenerator();
		SecurityConfig.allowDes = false;
		assertThrows(ValidationException.class, () -> des.createEncryptor(key, iv));
		SecurityConfig.allowDes = true;
		assertThrows(ValidationException.class, () -> des.setKey(HexFormat.of().parseHex("0101010101010101")));

		String[] names = { "CBC", "ECB", "OFB", "CFB", "CTR", "CFB8", "OFB8" };
		int[] modes = { 1, 2, 3, 4, 6, 4, 3 };
		for (int i = 0; i < names.length; i++)
		{
			des.mode = modes[i];
			des.feedbackSize = names[i].endsWith("8") ? 8 : 64;
			Cipher jdk = Cipher.getInstance("DES/" + names[i] + "/NoPadding");
			jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), modes[i] == 2 ? null : new IvParameterSpec(iv));
			byte[] encrypted = new byte[DATA.length];
			des.createEncryptor(key, iv).process(DATA, 0, DATA.length, encrypted, 0);
			assertArrayEquals(jdk.doFinal(DATA), encrypted, names[i]);

			byte[] decrypted = new byte[DATA.length];
			des.createDecryptor(key, iv).process(encrypted, 0, encrypted.length, decrypted, 0);
			assertArrayEquals(DATA, decrypted, names[i]);
		}

		// CBC with PKCS #7: process leaves the two bytes short of a block to finalBlock
		des.mode = 1;
		des.padding = 2;
		byte[] data = Arrays.copyOf(DATA, 50);
		CryptoTransform encryptor = des.createEncryptor(key, iv);
		byte[] encrypted = new byte[56];
		int written = encryptor.process(data, 0, data.length, encrypted, 0);
		byte[] last = encryptor.finalBlock(data, 0, 0);
		System.arraycopy(last, 0, encrypted, written, last.length);
		Cipher jdk = Cipher.getInstance("DES/CBC/PKCS5Padding");
		jdk.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(iv));
		assertArrayEquals(data, jdk.doFinal(encrypted));

		// and back: process keeps the last block, whose padding finalBlock takes off
		CryptoTransform decryptor = des.createDecryptor(key, iv);
		byte[] decrypted = new byte[56];
		written = decryptor.process(encrypted, 0, encrypted.length, decrypted, 0);
		last = decryptor.finalBlock(encrypted, 0, 0);
		System.arraycopy(last, 0, decrypted, written, last.length);
		assertArrayEquals(data, Arrays.copyOf(decrypted, written + last.length));
	}

	@Test
	void filterDecoderDecryptsBlowfish() throws Exception
	{
		byte[] key = "a Blowfish key".getBytes(StandardCharsets.US_ASCII);
		byte[] iv = "8 bytes!".getBytes(StandardCharsets.US_ASCII);
		String[] names = { "CBC", "CTR" };
		int[] modes = { 1, 6 };
		for (int i = 0; i < names.length; i++)
		{
			Cipher jdk = Cipher.getInstance("Blowfish/" + names[i] + "/NoPadding");
			jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"), new IvParameterSpec(iv));
			byte[] encrypted = jdk.doFinal(DATA);

			// five bytes a call: what is short of a block waits for the next call
			byte[] decrypted = new byte[DATA.length];
			FilterDecoder decoder = new FilterDecoder(key, iv, modes[i], 1, 64);
			int written = 0;
			for (int off = 0; off < encrypted.length; off += 5)
				written += decoder.process(encrypted, off, Math.min(5, encrypted.length - off), decrypted, written);
			assertArrayEquals(DATA, decrypted, names[i]);
		}
	}

	@Test
	void dsaSignsAndVerifiesWithTheJdk() throws Exception
	{
		// A 2048-bit key has a 224-bit q, shorter than the SHA-256 hash.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		DSAParams params = ((DSAPublicKey)pair.getPublic()).getParams();
		DsaParameters dsaParams = new DsaParameters();
		dsaParams.p = params.getP().toByteArray();
		dsaParams.q = params.getQ().toByteArray();
		dsaParams.g = params.getG().toByteArray();
		dsaParams.y = ((DSAPublicKey)pair.getPublic()).getY().toByteArray();
		dsaParams.x = ((DSAPrivateKey)pair.getPrivate()).getX().toByteArray();
		DsaSigner signer = new DsaSigner();
		signer.setParameters(dsaParams);
		signer.setSignatureFormat(1);
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(DATA);

		Signature jdk = Signature.getInstance("SHA256withDSA");
		jdk.initVerify(pair.getPublic());
		jdk.update(DATA);
		assertTrue(jdk.verify(signer.sign(hash, "SHA256")));

		jdk.initSign(pair.getPrivate());
		jdk.update(DATA);
		byte[] signature = jdk.sign();
		assertTrue(signer.verify(hash, "SHA256", signature));
		hash[0] ^= 1;
		assertFalse(signer.verify(hash, "SHA256", signature));
		assertThrows(ValidationException.class, () -> signer.sign(DATA, "MD5"));

		// r and s concatenated, each as long as q, not as the hash
		signer.setSignatureFormat(0);
		hash[0] ^= 1;
		assertTrue(signer.verify(hash, "SHA256", signer.sign(hash, "SHA256")));
		Signature p1363 = Signature.getInstance("SHA256withDSAinP1363Format");
		p1363.initSign(pair.getPrivate());
		p1363.update(DATA);
		assertTrue(signer.verify(hash, "SHA256", p1363.sign()));
	}

	@Test
	void elGamalAndDrbg() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
		generator.initialize(2048);
		DHPublicKey dh = (DHPublicKey)generator.generateKeyPair().getPublic();
		BigInteger p = dh.getParams().getP();
		BigInteger x = new BigInteger(1, CryptoUtils.randomBits(p.bitLength() - 1));
		ElGamalParameters params = new ElGamalParameters();
		params.p = p.toByteArray();
		params.g = dh.getParams().getG().toByteArray();
		params.y = dh.getParams().getG().modPow(x, p).toByteArray();
		params.x = x.toByteArray();
		ElGamalEngine elGamal = new ElGamalEngine();
		elGamal.init(params);
		assertArrayEquals(DATA, elGamal.decrypt(elGamal.encrypt(DATA)));
		assertThrows(ValidationException.class, () -> elGamal.encrypt(new byte[250]));

		HmacDrbg drbg = new HmacDrbg();
		byte[] first = new byte[100];
		byte[] second = new byte[100];
		drbg.generate(first);
		drbg.generate(second);
		assertFalse(Arrays.equals(first, second));
		assertFalse(Arrays.equals(new byte[100], first));
		// entropy is taken in, not written over
		byte[] entropy = "some entropy".getBytes(StandardCharsets.US_ASCII);
		drbg.addEntropy(entropy);
		assertArrayEquals("some entropy".getBytes(StandardCharsets.US_ASCII), entropy);
		drbg.generate(second);
		assertFalse(Arrays.equals(first, second));
	}
}

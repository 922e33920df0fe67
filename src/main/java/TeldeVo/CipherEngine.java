package TeldeVo;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The engine of the text encryption facades (EncryptingLogger, DecryptingEventHandler,
 * TripleDesTextCipher, CipherSession). A text's UTF-8 bytes are encrypted by the default crypto
 * provider's symmetric algorithm of that name (3DES, in CBC mode, by default) and written in hex
 * (or base64), after the header "3DES:" where it is included. The key and IV are the key bytes
 * and IV where they are set; else both come from the password and the salt as OpenSSL's
 * EVP_BytesToKey makes them with the hash algorithm (SHA-256 by default), each hash taken
 * iterations times.
 */
class CipherEngine
{
	/** Set while a facade gives the engine its settings. */
	public boolean configuring;
	private String algorithm = "3DES";
	private String hashAlgorithm = "SHA256";
	private String keyPassword = "";
	private String salt = "";
	private String initVector = "";
	private byte[] keyBytes = SharedConstants.DEFAULT_BYTES;
	/**
	 * 0 and 1 both hash each block once, since deriveBytes repeats the hash from 1 up to
	 * iterations.
	 */
	private int iterations;
	private boolean deriveKey = true;
	private boolean usePadding = true;
	private boolean useHex = true;
	private boolean binaryOutput;
	private boolean strict;
	private boolean includeHeader = true;
	/**
	 * The settings that do not change the text: those of the engine's other work (asynchronous
	 * calls, files, compression), and those that CipherSession gives by letter alone.
	 */
	private final Map<String, Object> settings = new HashMap<String, Object>();

	/**
	 * The listener and owner are the facade's; the engine raises no events.
	 */
	CipherEngine(Object listener, Object owner)
	{
	}

	public String encryptString(String text)
	{
		byte[] data = crypt(true, text.getBytes(StandardCharsets.UTF_8));
		String encrypted;
		// ISO-8859-1 maps each byte to one char and back, so decryptString's getBytes recovers
		// these exact bytes.
		if (binaryOutput)
			encrypted = new String(data, StandardCharsets.ISO_8859_1);
		else
		{
			Encoder encoder = createEncoder();
			encoder.setDecodedData(data, 0, data.length);
			encoder.perform(1);
			encrypted = new String(encoder.getEncodedData(), StandardCharsets.ISO_8859_1);
		}
		return (includeHeader ? getHeader() : "") + encrypted;
	}

	/**
	 * Decrypts a text that encryptString gave, with or without its header.
	 */
	public String decryptString(String text)
	{
		// The header follows the current algorithm name; a header of another algorithm is left in
		// the text.
		if (text.startsWith(getHeader()))
			text = text.substring(getHeader().length());
		byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
		if (!binaryOutput)
		{
			Encoder encoder = createEncoder();
			encoder.setEncodedData(data, 0, data.length);
			encoder.perform(2);
			data = encoder.getDecodedData();
		}
		return new String(crypt(false, data), StandardCharsets.UTF_8);
	}

	/**
	 * Decrypts a text that starts with the header, and encrypts any other.
	 */
	public String transform(String text)
	{
		// With includeHeader off every text is encrypted, even one that starts with the header.
		return includeHeader && text.startsWith(getHeader()) ? decryptString(text) : encryptString(text);
	}

	private String getHeader()
	{
		return algorithm + ":";
	}

	private Encoder createEncoder()
	{
		Encoder encoder = new Encoder(null, this);
		encoder.setFormat(useHex ? 8 : 14);
		encoder.setStrict(strict);
		return encoder;
	}

	/**
	 * The data encrypted or decrypted; a failure throws ErrorCodeException 2801 (encrypting) or
	 * 2802 (decrypting), such as a wrong key whose padding does not come out.
	 */
	private byte[] crypt(boolean encrypt, byte[] data)
	{
		try
		{
			SymmetricAlgorithm cipher = CryptoProvider.getDefaultProvider().getCipher(algorithm);
			// For a CipherAlgorithm, 2 selects PKCS5Padding and 1 NoPadding; with NoPadding a
			// block cipher needs whole blocks and a wrong key raises no error.
			cipher.padding = usePadding ? 2 : 1;
			byte[] key = keyBytes;
			byte[] iv = HexUtil.getBytes(initVector, null);
			// Key order: keyBytes when not empty; else the password's bytes when deriveKey is off;
			// else derived. The IV is initVector's bytes unless that is empty and the key is
			// derived.
			if (key.length == 0 && !deriveKey)
				key = HexUtil.getBytes(keyPassword, null);
			else if (key.length == 0)
			{
				// For a 192-bit key and 64-bit block, 24 + 8 = 32 bytes are derived, one SHA-256
				// hash; the IV is bytes 24 to 31.
				int keyLength = cipher.keySize / 8;
				byte[] derived = deriveBytes(keyLength + cipher.blockSize / 8);
				key = HexUtil.copyOf(derived, 0, keyLength);
				if (iv.length == 0)
					iv = HexUtil.slice(derived, keyLength, keyLength + cipher.blockSize / 8);
			}
			CryptoTransform transform = encrypt ? cipher.createEncryptor(key, iv) : cipher.createDecryptor(key, iv);
			return transform.finalBlock(data, 0, data.length);
		}
		catch (Exception e)
		{
			String message = (encrypt ? "Error Encrypting data: " : "Error Decrypting data: ") + ErrorCodeException.describe(e);
			// Any exception, including an unknown algorithm, reaches callers only as
			// ErrorCodeException.
			throw new ErrorCodeException(e, encrypt ? 2801 : 2802, message);
		}
	}

	/**
	 * length bytes of hashes, each of the hash before it (none for the first), the password and the
	 * salt.
	 */
	private byte[] deriveBytes(int length) throws ValidationException
	{
		AbstractByteFilter hash = CryptoProvider.getDefaultProvider().getCertificate(hashAlgorithm);
		// The salt is text appended to the password, not separate bytes.
		byte[] secret = HexUtil.getBytes(keyPassword + salt, null);
		ByteArrayBuilder derived = new ByteArrayBuilder();
		byte[] previous = SharedConstants.DEFAULT_BYTES;
		while (derived.length() < length)
		{
			// Block i is the hash of block i-1, password and salt, rehashed iterations-1 times;
			// blocks are appended whole, so the result may exceed length.
			previous = hash.processAll(new ByteArrayBuilder(previous).append(secret).toArray());
			for (int i = 1; i < iterations; i++)
				previous = hash.processAll(previous);
			derived.append(previous);
		}
		return derived.toArray();
	}

	/**
	 * The key and password that CipherSession gives: the engine derives the key from its
	 * value.
	 */
	public void a(CipherKey key)
	{
		// Only the value becomes the password; the version and header fields sit in settings
		// unused.
		keyPassword = key.value;
		settings.put("key", key);
	}

	public void setAlgorithm(String algorithm)
	{
		this.algorithm = algorithm;
	}

	public void setHashAlgorithm(String hashAlgorithm)
	{
		this.hashAlgorithm = hashAlgorithm;
	}

	public void setKeyPassword(String keyPassword)
	{
		this.keyPassword = keyPassword;
	}

	public void setSalt(String salt)
	{
		this.salt = salt;
	}

	/**
	 * The IV as text; empty, it comes from the password.
	 */
	public void setInitVector(String initVector)
	{
		this.initVector = initVector;
	}

	/**
	 * The key; empty, it comes from the password.
	 */
	public void setKeyBytes(byte[] keyBytes)
	{
		// Copied so later changes to the caller's array do not reach the key; null throws.
		this.keyBytes = keyBytes.clone();
	}

	public void setIterations(int iterations)
	{
		this.iterations = iterations;
	}

	/**
	 * Whether the key is derived from the password, or is the password's bytes.
	 */
	public void setDeriveKey(boolean deriveKey)
	{
		this.deriveKey = deriveKey;
	}

	public void setUsePadding(boolean usePadding)
	{
		this.usePadding = usePadding;
	}

	/**
	 * Whether encrypted text is hex, or base64.
	 */
	public void setUseHex(boolean useHex)
	{
		this.useHex = useHex;
	}

	/**
	 * Whether encrypted text is the bytes themselves (as ISO-8859-1 characters).
	 */
	public void setBinaryOutput(boolean binaryOutput)
	{
		this.binaryOutput = binaryOutput;
	}

	/**
	 * Whether decoding refuses characters that are not hex (or base64).
	 */
	public void setStrict(boolean strict)
	{
		this.strict = strict;
	}

	public void setIncludeHeader(boolean includeHeader)
	{
		this.includeHeader = includeHeader;
	}

	/**
	 * Kept in settings only; encrypting and decrypting never read these.
	 */
	public void setAsync(boolean async)
	{
		settings.put("async", async);
	}

	public void setOverwrite(boolean overwrite)
	{
		settings.put("overwrite", overwrite);
	}

	public void setCompress(boolean compress)
	{
		settings.put("compress", compress);
	}

	// CipherSession's settings by letter.
	public void A(String value) { settings.put("A", value); }
	public void B(String value) { settings.put("B", value); }
	public void G(int value) { settings.put("G", value); }
	public void c(boolean value) { settings.put("c:boolean", value); }
	public void c(int value) { settings.put("c:int", value); }
	public void f(boolean value) { settings.put("f", value); }
	public void g_(int value) { settings.put("g_", value); }
	public void i(int value) { settings.put("i", value); }
	public void l(String value) { settings.put("l", value); }
	public void p(String value) { settings.put("p", value); }
	public void q(String value) { settings.put("q", value); }
	public void r(String value) { settings.put("r", value); }
	public void s(String value) { settings.put("s", value); }
	public void t(String value) { settings.put("t:String", value); }
	public void t(int value) { settings.put("t:int", value); }
	public void u(String value) { settings.put("u:String", value); }
	public void u(int value) { settings.put("u:int", value); }
	public void v(String value) { settings.put("v:String", value); }
	public void v(int value) { settings.put("v:int", value); }
	public void w(String value) { settings.put("w", value); }
}

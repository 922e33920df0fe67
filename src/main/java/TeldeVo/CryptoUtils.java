package TeldeVo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.DESKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoUtils 
{
	
	/**
	 * Set the buffer to the correct digest algorithm.
	 * 
	 * @param textBuffer	The ByteArrayBuilder buffer to set the result of the digest algorithm
	 * @param digestAlg	The algorithm to return
	 */
	public static void setDigestAlgorithm(ByteArrayBuilder textBuffer, int digestAlg)
	{
		textBuffer.setString(getHashName(digestAlg));
	}
	
	/**
	 * Check that FIPS mode is not activated.  If the FIPS mode is activated, then throw an exception
	 * stating this feature is not available in FIPS mode.
	 * 
	 * @param method
	 */
	public static void checkFipsSupported(String method)
	{
		if(CryptoProvider.isFipsMode())
		{
			throw new ErrorCodeException(501, method + " is not supported in FIPS mode.");
		}
	}
	
	/**
	 * This is a simple check to see if the file exists.
	 * 
	 * @param name	The file name to check.
	 * @return	True if the file exists at the path, false otherwise
	 */
	public static boolean fileExists(String name)
	{
		File file = new File(name);
		
		return file.exists();
	}

	public static String getHashName(int alg) 
	{
		// An unknown algorithm number gives an empty name rather than an error.
		String ret = "";
		
		switch (alg)
		{
			case 0:
			{
				ret = "SHA1";
				break;
			}
			case 1:
			{
				ret = "SHA224";
				break;
			}
			case 2:
			{
				ret = "SHA256";
				break;
			}
			case 3:
			{
				ret = "SHA384";
				break;
			}
			case 4:
			{
				ret = "SHA512";
				break;
			}
			case 5:
			{
				ret = "RIPEMD160";
				break;
			}
			case 6:
			{
				ret = "MD2";
				break;
			}
			case 7:
			{
				ret = "MD5";
				break;
			}
			case 8:
			{
				ret = "MD5SHA1";
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Set the given buffer with the hex string of the given byte data
	 * 
	 * @param data	The byte data to stringify
	 * @param size	The size of the byte data array
	 * @param dest	The buffer to put the result in
	 */
	public static void setHexFromBytes(byte[] data, int size, ByteArrayBuilder dest)
	{
		dest.setString(HexUtil.toHex(data, 0, size));
	}
	
	/**
	 * Return if a char is alphanumeric [0-9A-Za-z]
	 * 
	 * @param c	The char to check
	 * @return	True if it's alphanumeric, false otherwise
	 */
	public static boolean isAlphanumeric(char c)
	{
		boolean ret = false;
		
		// Only ASCII letters and digits count; accented or other Unicode letters return false.
		if(('a' <= c) && ('z' >= c))
		{
			ret = true;
		}
		else if(('A' <= c) && ('Z' >= c))
		{
			ret = true;
		}
		else if(('0' <= c) && ('9' >= c))
		{
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Set the given buffer to the binary data given by a hex string
	 * 
	 * @param hexString	The hex string to parse to byte data
	 * @param dest	The buffer that receives the result
	 */
	public static void setFromHexString(String hexString, ByteArrayBuilder dest)
	{
		// Odd-length input returns at once and leaves dest unchanged.
		if(0 != hexString.length() % 2)
		{
			return;
		}
		
		byte[] source = HexUtil.getBytes(hexString, null);
		
		dest.setContent(decodeWithFormat(2, source, 0, source.length));
	}
	
	/**
	 * Validate a string to be hex data
	 * 
	 * @param hexString	The string to validate
	 * @return	true if it's hex string, false otherwise
	 */
	public static boolean isHexString(String hexString)
	{
		boolean ret = true;
		
		// The empty string has even length and no bad characters, so it returns true.
		if(0 != hexString.length() % 2)
		{
			ret = false;
		}
		else
		{
			int count = hexString.length();
			
			for(int i = 0; i < count; ++i)
			{
				char c = hexString.charAt(i);
				if(!((('a' <= c) && ('f' >= c)) || (('A' <= c) && ('F' >= c)) || (('0' <= c) && ('9' >= c))))
				{
					ret = false;
					break;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Decode the given base64 data into the buffer
	 * 
	 * @param data	The base64 data to decode
	 * @param offset	The offset into the byte data array
	 * @param size	The size of the byte data
	 * @param dest	The buffer to put the result in
	 */
	public static void setBase64Bytes(byte[] data, int offset, int size, ByteArrayBuilder dest)
	{
		Encoder cryptoLib = new Encoder(null, new Object());
		cryptoLib.setLineWrapping(false);
		cryptoLib.setStrict(false);
		cryptoLib.setEncodedData(data, offset, size);
		cryptoLib.setFormat(14);
		try {
			// Decode errors are swallowed, so dest gets whatever the decoder produced.
			cryptoLib.perform(2);
		} catch (ErrorCodeException e) {
		}
		
		dest.setContent(cryptoLib.getDecodedData());
	}
	
	/**
	 * Base64-encode the bytes of the given string into the buffer
	 * 
	 * @param base64String	The string whose bytes are encoded
	 * @param dest	The buffer that receives the result
	 */
	public static void setEncodedString(String base64String, ByteArrayBuilder dest)
	{
		byte[] source = HexUtil.getBytes(base64String, null);
		
		setEncoded(source, 0, source.length, 14, dest);
	}

	/**
	 * 
	 * @param buffer
	 * @param offset
	 * @param size
	 * @param encodingType
	 * @param textBuffer
	 */
	public static void setEncoded(byte[] buffer, int offset, int size, int encodingType, ByteArrayBuilder textBuffer) {
			
		Encoder cryptoLib = new Encoder(null, new Object());
		cryptoLib.setDecodedData(buffer, offset, size);
		cryptoLib.setFormat(encodingType);
		
		try {
			// Encode errors are swallowed here as well, unlike encodeWithFormat, which lets them
			// propagate.
			cryptoLib.perform(1);
		} catch (ErrorCodeException e) {}
		
		textBuffer.setContent(cryptoLib.getEncodedData());
	}
	
	private static int mapEncodingFormat(int format)
	{
		// Maps 1 to 1, 2 to 8 and 3 to 14; any other value gives -1, which callers reject with
		// error 500.
		int retVal = -1;
		
		switch(format)
		{
		case 1:
			retVal = 1;
			break;
		case 2:
			retVal = 8;
			break;
		case 3:
			retVal = 14;
			break;	
		}
		
		return retVal;
	}

	public static byte[] encodeWithFormat(int format,byte[] input, int offset, int size) {
		
		// Format 0 means raw: a copy of the given range with no encoding.
		if(format == 0){
			return HexUtil.copyOf(input, offset, size);
		}else{
			
			int hashFormat = mapEncodingFormat(format);
			
			if (hashFormat == -1)
			{
				throw new ErrorCodeException(500, "Unsupported encoding format.");
			}
			
			Encoder encoder = new Encoder(null, new Object());
			encoder.setDecodedData(input, offset, size);
			encoder.setFormat(hashFormat);
			
			encoder.perform(1);
			
			return encoder.getEncodedData();
		}
	}
	
		public static byte[] decodeWithFormat(int format,byte[] input, int offset, int size) {
					
			if(format == 0){
				return HexUtil.copyOf(input, offset, size);
			}else{
				
				int hashFormat = mapEncodingFormat(format);
				
				if (hashFormat == -1)
				{
					throw new ErrorCodeException(500, "Unsupported encoding format.");
				}
				
				Encoder encoder = new Encoder(null, new Object());
				// Strict decoding here, unlike setBase64Bytes, so malformed input raises an error.
				encoder.setStrict(true);
				encoder.setEncodedData(input, offset, size);
				encoder.setFormat(hashFormat);
				
				encoder.perform(2);
				
				return encoder.getDecodedData();
			}
		}
	
	public static long fileLength(String path)
	{
		File f = new File(path);
		
		long fileLen = f.length();
		
		return fileLen;
	}
	
	/**
	 * Read all data from stream and append to text buffer
	 * 
	 * @param stream
	 * @param textBuffer
	 * @throws ErrorCodeException
	 */
	public static void readStreamInto(InputStream stream, ByteArrayBuilder textBuffer) throws ErrorCodeException
	{		
		int readCount = 0;
		
		byte[] readBuf = new byte[256 * 1024];
		
		try
		{		
			// Stops at end of stream (-1) and also on a zero-byte read.
			while ( (readCount = stream.read(readBuf) ) > 0 )
			{
				textBuffer.append( readBuf, readCount );
			}
		}
		catch (IOException io)
		{
			throw new ErrorCodeException(104, "An I/O exception has occurred: " + ErrorCodeException.describe(io));
		}
	}

	/** Bouncy Castle's JCA provider, for the algorithms that the JDK lacks. */
	static final Provider BOUNCY_CASTLE = new BouncyCastleProvider();

	private static final SecureRandom RANDOM = new SecureRandom();

	/** One of the getInstance methods of a JCA class: MessageDigest::getInstance, Cipher::getInstance, ... */
	interface JcaFactory<T>
	{
		T getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
	}

	/**
	 * The algorithm from the first of the JDK's providers that has it, else from Bouncy Castle; an
	 * algorithm that neither has throws ErrorCodeException.
	 */
	static <T> T getInstance(JcaFactory<T> factory, String algorithm)
	{
		try
		{
			for (Provider provider : Security.getProviders())
			{
				try
				{
					return factory.getInstance(algorithm, provider);
				}
				catch (NoSuchAlgorithmException | NoSuchPaddingException e)
				{
					// try the next provider
				}
			}
			return factory.getInstance(algorithm, BOUNCY_CASTLE);
		}
		catch (GeneralSecurityException e)
		{
			throw new ErrorCodeException(e);
		}
	}

	/**
	 * The digest of data in lower-case hex, by the JDK's algorithm names (MD5, SHA1, SHA256, ...).
	 */
	static String hex(String algorithm, byte[] data)
	{
		byte[] digest = getInstance(MessageDigest::getInstance, algorithm).digest(data);
		return HexUtil.toHex(digest, 0, digest.length);
	}

	/**
	 * The bit length of a hash's value, found from the value of no bytes; the hash starts afresh.
	 */
	static int getBitLength(AbstractByteFilter digest) throws ValidationException
	{
		return digest.processAll(SharedConstants.DEFAULT_BYTES).length * 8;
	}

	static byte[] randomBytes(int count)
	{
		byte[] bytes = new byte[count];
		RANDOM.nextBytes(bytes);
		return bytes;
	}

	/**
	 * Puts len random bytes into data from off.
	 */
	static void fill(byte[] data, int off, int len)
	{
		System.arraycopy(randomBytes(len), 0, data, off, len);
	}

	/**
	 * A random number of at most bits bits, as big-endian bytes.
	 */
	static byte[] randomBits(int bits)
	{
		byte[] bytes = randomBytes((bits + 7) / 8);
		if (bits % 8 != 0)
			bytes[0] &= (1 << (bits % 8)) - 1;
		return bytes;
	}

	/**
	 * The magnitude of a non-negative number as big-endian bytes, without a sign byte.
	 */
	static byte[] toBytes(BigInteger n)
	{
		byte[] bytes = n.toByteArray();
		return bytes.length > 1 && bytes[0] == 0 ? HexUtil.copyOf(bytes, 1, bytes.length - 1) : bytes;
	}

	/**
	 * A DSA or ECDSA signature in DER: a sequence of the INTEGERs r and s, given as magnitudes.
	 */
	static byte[] encodeDer(byte[] r, byte[] s)
	{
		AsnBuilder out = new AsnBuilder();
		out.beginSequence();
		out.writeIntegerBytes(new BigInteger(1, r).toByteArray());
		out.writeIntegerBytes(new BigInteger(1, s).toByteArray());
		out.endSequence();
		return out.toByteArray();
	}

	/**
	 * Whether the 8 bytes of a DES key at off are one of its weak or semi-weak keys.
	 */
	static boolean isWeakKey(byte[] key, int off) throws ValidationException
	{
		try
		{
			return DESKeySpec.isWeak(key, off);
		}
		catch (InvalidKeyException e)
		{
			throw new ValidationException(e.getMessage());
		}
	}

	/**
	 * How many bytes a cipher takes at a time: its block size, 1 for a stream cipher.
	 */
	static int getInputBlockSize(Cipher cipher)
	{
		return Math.max(cipher.getBlockSize(), 1);
	}

	/**
	 * The most bytes that a cipher gives for one block that it takes.
	 */
	static int getOutputBlockSize(Cipher cipher)
	{
		return cipher.getOutputSize(getInputBlockSize(cipher));
	}
}

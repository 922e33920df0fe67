package TeldeVo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CryptoUtils 
{
	
	/**
	 * Set the buffer to the correct digest algorithm.
	 * 
	 * @param textBuffer	The TextBuffer buffer to set the result of the digest algorithm
	 * @param digestAlg	The algorithm to return
	 */
	public static void setDigestAlgorithm(TextBuffer textBuffer, int digestAlg)
	{
		textBuffer.set(DigestRegistry.get(digestAlg));
	}
	
	/**
	 * Check that FIPS mode is not activated.  If the FIPS mode is activated, then throw an exception
	 * stating this feature is not available in FIPS mode.
	 * 
	 * @param method
	 */
	public static void checkFipsSupported(String method)
	{
		if(Globals.fipsMode)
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
	public static void setHexFromBytes(byte[] data, int size, TextBuffer dest)
	{
		dest.setString(HexUtil.toText(HexUtil.encode(8, data, 0, size, true)));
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
	public static void setFromHexString(String hexString, TextBuffer dest)
	{
		// Odd-length input returns at once and leaves dest unchanged.
		if(0 != hexString.length() % 2)
		{
			return;
		}
		
		byte[] source = HexUtil.getBytes(hexString);
		
		dest.set(HexUtil.convert(8, source));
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
	public static void setBase64Bytes(byte[] data, int offset, int size, TextBuffer dest)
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
		
		dest.set(cryptoLib.getDecodedData());
	}
	
	/**
	 * Base64-encode the bytes of the given string into the buffer
	 * 
	 * @param base64String	The string whose bytes are encoded
	 * @param dest	The buffer that receives the result
	 */
	public static void setEncodedString(String base64String, TextBuffer dest)
	{
		byte[] source = HexUtil.getBytes(base64String);
		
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
	public static void setEncoded(byte[] buffer, int offset, int size, int encodingType, TextBuffer textBuffer) {
			
		Encoder cryptoLib = new Encoder(null, new Object());
		cryptoLib.setDecodedData(buffer, offset, size);
		cryptoLib.setFormat(encodingType);
		
		try {
			// Encode errors are swallowed here as well, unlike encodeWithFormat, which lets them
			// propagate.
			cryptoLib.perform(1);
		} catch (ErrorCodeException e) {}
		
		textBuffer.set(cryptoLib.getEncodedData());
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
	public static void readStreamInto(InputStream stream, TextBuffer textBuffer) throws ErrorCodeException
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
}

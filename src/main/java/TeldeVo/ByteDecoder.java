package TeldeVo;

/**
 * Turns bytes into text, such as the bytes of a multipart part in its charset
 * (MultipartBoundaryInputStream.readAllAsString).
 */
interface ByteDecoder
{
	/**
	 * Gets the bytes whole, as readAllAsString reads them.
	 */
	String decode(byte[] data);
}

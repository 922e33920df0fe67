package TeldeVo;

/**
 * The names of the 7z coder ids that the library's coders use.
 */
class CompressionMethods
{
	/**
	 * The name of a coder id: Copy (0), Deflate (0x040108), LZMA (0x030101); another id in hex.
	 */
	static String nameOf(long id)
	{
		if (id == 0)
			return "Copy";
		if (id == 0x040108)
			return "Deflate";
		// An unknown id is given in lower-case hex without a prefix, e.g. 0x21 as "21".
		return id == 0x030101 ? "LZMA" : Long.toHexString(id);
	}
}

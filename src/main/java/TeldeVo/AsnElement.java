package TeldeVo;

/**
 * One DER element decoded from and encoded to bytes: its tag, and its content in data. Subclasses
 * read their content in decodeContent and write themselves in encode.
 */
class AsnElement
{
	/** The tag; an element whose tag is 0 takes the tag it reads. */
	public int tag = 0;
	/** Whether the last decode read the whole element. */
	public boolean valid = false;
	/** The content. */
	public byte[] data = SharedConstants.DEFAULT_BYTES;
	/** The length of the content read. */
	public int length = 0;
	private boolean checkTag = true;
	private int end = 0;

	/**
	 * Whether decode holds the element to its tag (the default); false takes any tag.
	 */
	public void setFlag(boolean checkTag)
	{
		this.checkTag = checkTag;
	}

	public void setTag(int tag)
	{
		this.tag = tag;
	}

	/**
	 * Reads the element from its encoding; data then holds its content.
	 */
	public void setData(byte[] encoded)
	{
		// The offset and validity are not returned here; check valid afterwards.
		decode(encoded, 0);
	}

	/**
	 * Writes the tag and the content.
	 */
	public void encode(AsnBuilder out)
	{
		out.writeTagAndValue(tag, data);
	}

	/**
	 * Reads the element at off, its tag and length, then its content (decodeContent), and returns
	 * the offset after it. Another tag than this element's, or bytes that end before the element,
	 * leave valid false and return where reading stopped.
	 */
	public int decode(byte[] src, int off)
	{
		// Reset first, so every early return leaves the element invalid.
		valid = false;
		int[] header = ByteReader.readHeader(src, off, src.length);
		// A tag of 0 accepts any tag. On a null header or a mismatch, off comes back unchanged, so
		// the caller sees no progress.
		if (header == null || (checkTag && tag != 0 && header[0] != tag))
			return off;
		// The read tag is kept, so an element that starts at tag 0 is afterwards held to the first
		// tag it decoded.
		tag = header[0];
		length = header[2];
		// header[1] is where the content starts. For example, content at 2 with length 5 gives end
		// 7.
		end = header[1] + length;
		return decodeContent(src, header[1]);
	}

	/**
	 * Reads the content, which starts at off; by default it is kept in data.
	 */
	protected int decodeContent(byte[] src, int off)
	{
		data = HexUtil.copyOf(src, off, length);
		return finishDecode(src, off + length);
	}

	/**
	 * Ends the decode at off, which makes the element valid where off is its end.
	 */
	protected int finishDecode(byte[] src, int off)
	{
		// A subclass that stops short of end, or past it, leaves valid false.
		valid = off == end;
		return off;
	}
}

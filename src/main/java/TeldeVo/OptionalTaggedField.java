package TeldeVo;

/**
 * Keeps track of one optional tagged field.
 */
class OptionalTaggedField
{
	public String label = "";
	public int number = -1;
		
	/**
	 * Only reads one block.
	 * @param asnReader The ASN reader
	 * @param tag The ASN tag
	 */	
	public void read(ByteReader asnReader,int tag)
	{
		// Read record define
		asnReader.beginElement(tag);
		label = asnReader.readString();
		if (asnReader.hasMore())
		{
			// Context-specific tag [0]
			asnReader.beginElement(160);	
			number = asnReader.readInteger();
			asnReader.endElement();
		}
		asnReader.endElement();
	}
}

package TeldeVo;

/**
 * Writer of keyed values by integer id or name; the meaning of ids and flags belongs to the
 * implementation.
 */
public interface WireWriter 
{
	public void setString(int id, String value);
	public void setNamedString(String name, int id, String value);
	public void clearString(int id, String value);
	public void appendString(int id, String value);
	public void setStringPair(int id, String department, String value);
	public void setRange(int id, int max, int capacity, int flags);	
	/**
	 * setBytes and clearBytes take the same arguments and differ only in the action taken.
	 */
	public void setBytes(int id, String token, int length, byte[] left, boolean moreLeft, boolean flag);
	public void clearBytes(int id, String token, int length, byte[] left, boolean moreLeft, boolean flag);
	public void flush();
	public void writeBlock(byte[] token, String propertyKeys, String value, String id, boolean[] write);
	public void setName(String index);		
	public void setNamedRange(String name, int index, int count);
	public void setNamedInt(String name, int value);
}

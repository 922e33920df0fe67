/*
 * Extends MessageSink with writes for named integers and values, codes with text or a message, a
 * status, a command block and named bytes.
 */
package TeldeVo;

/**
 * Writes messages to an output.
 */
public interface MessageWriter  extends MessageSink
{
	public void writeNamedInt(String tagName, int value,String marker);
	
	public void writeNamedValue(String name, String Default,boolean remap, long value, String description);
	
	public void writeCode(int codeValue);

	public void writeCodeText(int codeValue,String name);

	public void writeCodeMessage(int codeValue,String errorMessage);
	
	public void writeStatus(int status);

	public void writeBlock(int nCommand,long callerData,int length,byte[] data);
	
	public void writeNamedBytes(String tagName, byte[] value);
}

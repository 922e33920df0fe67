package TeldeVo;

/**
 * Callbacks for parsed protocol data.
 */
public interface ProtocolHandler
{
    public void onBegin();
    public void onEnd();

    public void onBytes(byte[] buffer,int offset,int length);
    public void onRawBytes(byte[] buffer,int offset,int length);

	// for obtaining text and code of command.
    public void onText(String text);
    public void onCommand(int code, String payload);

	public void onPayload(byte[] buffer,String fileType,String preamble, String preamble1,boolean[] flags);
	public void onPayloadEncoded(byte[] buffer,String fileType,String preamble, String preamble1,boolean[] flags);
}

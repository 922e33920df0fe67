package TeldeVo;

/**
 * The interface required for receiver listener.
 */
public interface ProtocolListener
{
	public void onError(int errorCode, String infoMessage);
	public void onData(String dataFileOrBlob, byte[] data);
}

package TeldeVo;

/**
 * The events of the file-transfer engine behind ForwardingClient, which it passes on to a listener
 * of the same kind.
 */
public interface TransferEvents
{
	void onTransferStart(String s1, String s2, String s3, String s4, boolean[] flags, String[] values, boolean[] flags2, int[] numbers, String[] values2);

	void onProgress(String name, int value);

	void onFileInfo(String s1, String s2, String s3, String s4, String s5, int n1, String s6, String[] values, String s7, int n2);

	void onDetailedEvent(int code, String s1, String s2, String s3, String s4, String s5, int n, String s6, long size, String s7, boolean[] flags);

	void onCode(int code, String text);

	void onNotice(int code, String first, String second);

	void onPayload(int code, byte[] data, int length, String text);

	void onRawData(byte[] data, String first, String second, String third, boolean[] flags);

	void onLine(String line);

	void onList(int code, String[] values, String s1, String s2, String s3, String s4);

	void onRecord(int code, String s1, String s2, String s3, String s4, String s5, long size, byte[] data);
}

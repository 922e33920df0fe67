/*
 * Declares a sink of twelve write calls, each taking one kind of record as flat arguments; the
 * interface fixes no order between calls and leaves the output format to implementations.
 */
package TeldeVo;

public interface RecordWriter {
	void writeNamed(int flags, String name);
	void writeReference(String url, int type, String catidOid);
	void writeUrl(int flags, String url);
	void writeDefault(int type, String url, String defaultValue, String schemaType);
	void writeCurrentValue(int flags, String name, String currentValue, String group, String schemaType);
	void writeMapping(int type, String source, String target);
	void writeList(String[] locations);
	void writeCommand(String nsid_cmdid, String data_cmdid, String classid_cmdid, String[] values, boolean enabled);
	/**
	 * The key travels as raw bytes next to its string settings, and the length of apply is not
	 * fixed here.
	 */
	void writeKeyed(byte[] key, String salt, String mode, String name, String internalName, String introduction, boolean[] apply);
	void writeResult(String result);
	void writeValueList(int flags, String str1, String str2, String str3, String[] valueList);
	void writePacket(int type, String str1, String str2, String str3, long timestamp, int deliverable, byte[] packet);
}

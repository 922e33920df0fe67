/*
 * Adds indexed text operations and whole byte-array writes to DataTarget.
 */
package TeldeVo;

public interface DataSink extends DataTarget {

	void writeText(int index, String text);
	void appendText(int index, String text);
	void insertText(int index, String text);
	void writeBytes(byte[] data);
	void appendBytes(byte[] data);
}

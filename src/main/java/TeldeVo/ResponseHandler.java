/*
 * Callback set that a caller implements to receive events such as start, status, errors, data
 * rows, items, queries, verification and completion. Every method returns void, so the boolean[]
 * parameters of onQuery and onVerify are where an implementation can write an answer into an array
 * the caller still holds.
 */
package TeldeVo;

public interface ResponseHandler 
{
	void onStart(String source, String target, String kind, int id, String detail);

	void onInfo(int code, String message);

	void onStatus(String source, int code, String message);

	void onWarning(int code, String message);

	void onError(int code, String message);

	void onData(int code, String message, int index, String name, String value, byte[] data);

	void onNotice(String source, String target, String message);

	void onDetail(int code, String name, String value);

	void onItem(int code, String name, int index, String value);

	void onItemEnd(int code, String name, int index, String value);

	void onQuery(int code, String name, int index, String value, boolean[] result);

	void onDebug(int code, String message);

	void onTrace(int code, String message);

	void onVerify(byte[] data, String subject, String issuer, String algorithm, boolean[] accepted);

	void onMessage(String message);

	void onComplete(String source, String target, String name, String value, String detail);
}

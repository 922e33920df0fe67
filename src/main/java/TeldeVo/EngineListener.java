package TeldeVo;

/**
 * The events of the runtime library's script, list and command engines, which their facades pass
 * on to a listener of the same kind: an error, progress, an error about a column, module names,
 * and data read (bytes, their name, offset and length).
 */
public interface EngineListener
{
	void onError(int errorCode, boolean[] facilities);

	void onProgress(int progress);

	void onColumnError(String column, int choice, int errNo, String errText, boolean[] facilities);

	void onModules(String[] modules, boolean[] facilities);

	/**
	 * address is the offset of the data and attrs its length.
	 */
	void onData(byte[] text, String name, long address, int attrs);
}

package TeldeVo;

/**
 * The events of the SSH engine behind SshEventForwarder, which it passes on to a listener of the
 * same kind; the array arguments are out-parameters that the listener writes its answer into.
 */
public interface SshListener
{
	/**
	 * Overloads of a are told apart only by their parameter lists. Changing one list can move a
	 * call to another overload.
	 */
	void a(String id, int code, String text, int[] numbers, String[] names, String[] values, String[] extras);

	void a(String id, int code, boolean[] accept);

	void b(String id, String user, String path, int fileType, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int attributes, String longName, boolean isDirectory, int[] result);

	void a(String id, String user, String path, boolean flag, int[] result);

	void b(String id, String user, String path, boolean flag, int[] result);

	void a(String id, int code, String message);

	void b(String id, int code, String message);

	void a(String id, String user, String path, String newPath, int[] result);

	void a(String id, String user, String path, int mode, int access, int fileType, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int attributes, String longName, String[] extensions, boolean isDirectory, int[] result);

	void a(String id, String user, String handle, long offset, int length, int[] result);

	void c(String id, String user, String path, boolean flag, int[] result);

	void a(String id, String user, String path, String handle, int mode, boolean flag, int[] result);

	void a(String id, String user, String path, long value, boolean flag, int[] result);

	void a(String id, String user, String path, int count, int[] fileTypes, long[] sizes, String[] owners, String[] groups, int[] permissions, long[] accessTimes, long[] createTimes, long[] modifyTimes, int[] flags, int[] attributes, String[] longNames, int[] result);

	void a(String id, int code, String name, String value);

	void a(String id, String user, String path, int count, String[] names, int[] result);

	/**
	 * This takes the same parameters as b above; only the name tells the two apart.
	 */
	void a(String id, String user, String path, int fileType, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int attributes, String longName, boolean isDirectory, int[] result);

	void a(String name, String value);

	void a(String id, String user, String host, String method, String key, boolean[] accept, boolean[] partial, String[] methods, String[] prompts, String message);
}

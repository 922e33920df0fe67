package TeldeVo;

/**
 * The events of CipherSession's engine, which it passes on to a ValueHandler.
 */
interface CipherEngineListener
{
	void a(String value, int data, String options);

	/**
	 * Overloads share names, so calls choose by argument types; changing a signature can reroute a
	 * call.
	 */
	void b(int value);

	void b(int data, String options);

	void b(String value);

	void a(int data, String options);

	void a(byte[] data, String name, String type, String parents, boolean[] visible);

	void b_(String value);

	void a(int value);

	void a(int data, long code, int offset, byte[] entry);
}

// Stand-in for the runtime library's SSH component, behind SshEventForwarder (not in the first
// commit and not to be had): it keeps its settings, and reads and writes them through aU.
package TeldeVo;

/**
 * Keeps the settings that SshEventForwarder sets: the authentication methods (d), Timeout (o_),
 * Port (h_), the compression (e) and encryption (f) algorithms, and those of unknown meaning under
 * their own names. aU reads and writes them as config does. It serves no connection, so it has no
 * events to tell the forwarder.
 */
class SshComponent extends ComponentBase
{
	SshComponent(SshListener events, Object owner)
	{
	}

	void e(boolean value)
	{
		set("eFlag", value);
	}

	void d(String methods)
	{
		set("AuthMethods", methods);
	}

	void o_(int timeout)
	{
		setTimeout(timeout);
	}

	void b(String value)
	{
		set("b", value);
	}

	void h_(int port)
	{
		set("Port", port);
	}

	void w(String value)
	{
		set("w", value);
	}

	void e(String algorithms)
	{
		set("CompressionAlgorithms", algorithms);
	}

	void f(String algorithms)
	{
		set("EncryptionAlgorithms", algorithms);
	}

	String aU(String setting)
	{
		return config(setting);
	}
}

package TeldeVo;

/** An object a connection keeps for all its operations, released when the connection closes. */
public interface SharedResource
{
	/**
	 * SharedObjectStore.dispose calls this for every object it holds.
	 */
	void dispose() throws Exception;
}

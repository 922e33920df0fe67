package TeldeVo;

import java.util.Hashtable;

/** The objects a connection keeps for all its operations, by name (such as the WSDL repository). */
public class SharedObjectStore
{
	/**
	 * A Hashtable, so a null name or object throws on put or get.
	 */
	private final Hashtable<String, SharedResource> objects = new Hashtable<String, SharedResource>();

	public SharedResource get(String name)
	{
		// null when no object is kept under the name.
		return objects.get(name);
	}

	public void put(String name, SharedResource object)
	{
		objects.put(name, object);
	}

	/** Releases every object. */
	public void dispose() throws Exception
	{
		// Each object is disposed once here, and the map is cleared afterwards.
		for (SharedResource object : objects.values())
			object.dispose();
		objects.clear();
	}
}

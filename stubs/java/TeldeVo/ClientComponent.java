// Stand-in for the runtime library's list component behind ClientAdapter (not in the first commit
// and not to be had): the list is read from a local file, a line an item.
package TeldeVo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Keeps the settings that ClientAdapter sets (those of unknown meaning under their own names).
 * The source (d, F) is the path of a local file; h (refresh) reads the list from it, as a(stream)
 * reads one from a stream; a() gives the items; aU reads and writes settings as config does; dL
 * (close) empties the list.
 */
class ClientComponent extends StreamLoadingComponent
{
	ClientComponent(EngineListener events, Object owner)
	{
		super(events);
	}

	void e(boolean value)
	{
		set("eFlag", value);
	}

	void a(String value)
	{
		set("a", value);
	}

	void f(int value)
	{
		set("f", value);
	}

	void b(String value)
	{
		set("b", value);
	}

	void b(boolean value)
	{
		set("bFlag", value);
	}

	void q(String value)
	{
		set("q", value);
	}

	List<ClientItem> a()
	{
		return items;
	}

	String F()
	{
		return get("Source");
	}

	String aU(String setting)
	{
		return config(setting);
	}

	void h()
	{
		try (InputStream in = new FileInputStream(F()))
		{
			a(in);
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
	}

	void dL()
	{
		items.clear();
	}
}

// Stand-in for the part of the runtime library's list component behind ClientAdapter that reads
// a stream (not in the first commit and not to be had).
package TeldeVo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of the list: a(stream) reads them, one a line (UTF-8, empty lines left out), in place
 * of those there were, and hands the listener the bytes read (onData: the bytes, the source, 0,
 * their length) and the number of items (onProgress).
 */
class StreamLoadingComponent extends ClientComponentBase
{
	final List<ClientItem> items = new ArrayList<>();
	private final EngineListener events;

	StreamLoadingComponent(EngineListener events)
	{
		this.events = events;
	}

	void a(InputStream stream)
	{
		byte[] data;
		try
		{
			data = stream.readAllBytes();
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
		items.clear();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\\r?\\n"))
			if (!line.isEmpty())
				items.add(new ClientItem(line));
		events.onData(data, get("Source"), 0, data.length);
		events.onProgress(items.size());
	}
}

package TeldeVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The connection property tables of the products that share this driver. Each table is the
 * resource NAME.tsv beside this class: a row a property, 19 tab-separated values a row
 * (0 name, 3 default, 4 choices, 5 description, 6 required, 8 flag).
 */
public class ProductRegistry
{
	/** names[0] is the generic table; the other names are URL prefixes of products. */
	public static final String[] names = { "jdbc" };

	/** A reader over the rows of the named table, or null when there is none. */
	public static ChunkReader lookup(String name)
	{
		// Found relative to this class's package. A missing table gives null rather than an error.
		InputStream in = ProductRegistry.class.getResourceAsStream(name + ".tsv");
		if (in == null)
			return null;
		List<String> values = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				if (!line.isEmpty())
					values.addAll(Arrays.asList(Arrays.copyOf(line.split("\t", -1), 19)));
			}
		}
		catch (IOException e)
		{
			// A read error drops the whole table rather than returning the rows read so far.
			return null;
		}
		String[] table = values.toArray(new String[0]);
		return new ChunkReader(() -> table);
	}
}

package TeldeVo;

/**
 * A select item kept as the text it was written as, which rewrites leave alone.
 */
public class OpaqueItem extends SelectItem
{
	public OpaqueItem(String text, String alias)
	{
		// The third argument is true only where an alias was given.
		super(text, alias, alias != null);
	}

	@Override
	public String toString()
	{
		// The name alone, without the alias.
		return name;
	}
}

package TeldeVo;

/**
 * A select item for a named constant of the dialect, such as a keyword value.
 */
public class ConstantItem extends SelectItem
{
	public ConstantItem(String name, String alias)
	{
		// The third argument is true exactly when an alias was given.
		super(name, alias, alias != null);
	}

	@Override
	public String toString()
	{
		// Prints the bare name, without the alias.
		return name;
	}
}

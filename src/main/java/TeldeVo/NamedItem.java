package TeldeVo;

/**
 * An item of an ItemCollection, found by its name or its alias.
 */
public interface NamedItem
{
	String getName();

	/**
	 * Either this or the name finds the item.
	 */
	String getAlias();
}

package TeldeVo;

/**
 * A result whose rows come a page at a time: each page it is given replaces the one before.
 */
public abstract class PagedSource implements FieldSource
{
	/** Takes the rows of a page (a list of ColumnDefinition rows); the reader starts before the first. */
	abstract void loadRows(Object rows) throws Exception;
}

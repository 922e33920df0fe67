package TeldeVo;

/**
 * One side of a condition as the WQL builder writes it: the text (a column's name, or a literal's
 * value) and, for a column, its description.
 */
public class ResolvedValue
{
	public String value;
	public ColumnDefinition2 column;
}

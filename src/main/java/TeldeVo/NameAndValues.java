/*
 * Pairs a name with an array of values, keeping the array reference as given, not a copy.
 */
package TeldeVo;

public class NameAndValues
{
	private String name;
	private String[] values;
	
	public NameAndValues(String name, String[] values)
	{
		this.name = name;
		this.values = values;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String[] getValues()
	{
		return values;
	}
}

package TeldeVo;

import java.util.ArrayList;

/** A reference element of a request: its name, its type, and the ID types its ID takes. */
public class GroupInfo
{
	public final String name;
	public final String typeName;
	public final ArrayList<String> values = new ArrayList<String>();

	public GroupInfo(String name, String typeName)
	{
		this.name = name;
		this.typeName = typeName;
	}

	/** Whether the other reference has the same type and ID types. */
	public boolean matches(GroupInfo other)
	{
		// Names are not compared, and the ID types compare in order, so the same types listed in
		// another order do not match.
		return StringUtils.isEqual(typeName, other.typeName) && values.equals(other.values);
	}
}

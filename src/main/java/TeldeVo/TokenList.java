package TeldeVo;

import java.util.ArrayList;

/**
 * Page tokens that an operation leaves for later requests.
 */
public class TokenList extends ArrayList<String>
{
	@Override
	public String[] toArray()
	{
		return super.toArray(new String[0]);
	}
}

package TeldeVo;

import java.util.Comparator;

/**
 * Orders texts as String.compareTo does.
 */
public class StringComparator implements Comparator<String>
{
	@Override
	public int compare(String a, String b)
	{
		// Compares UTF-16 code units, case-sensitive, so "B" sorts before "a"; a null on either
		// side throws.
		return a.compareTo(b);
	}
}

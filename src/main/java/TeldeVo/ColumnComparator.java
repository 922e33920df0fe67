package TeldeVo;

import java.util.Comparator;

/**
 * Orders column items by ColumnName without regard to case, then with it, so that names that
 * differ only in case keep a stable order. With multi-value expansion the key columns come first.
 */
public class ColumnComparator implements Comparator<ColumnDefinition>
{
	private final boolean keysFirst;

	public ColumnComparator(boolean expandMultiValues)
	{
		this.keysFirst = expandMultiValues;
	}

	@Override
	public int compare(ColumnDefinition a, ColumnDefinition b)
	{
		if (keysFirst)
		{
			// b is compared to a, which reverses the order, so items whose IsKey is true come
			// before the rest.
			int keys = Boolean.compare(StringUtils.toBoolean(b.get("IsKey"), false), StringUtils.toBoolean(a.get("IsKey"), false));
			if (keys != 0)
				return keys;
		}
		String x = StringUtils.ifEmpty(a.get("ColumnName"), "");
		String y = StringUtils.ifEmpty(b.get("ColumnName"), "");
		int order = x.compareToIgnoreCase(y);
		// Names equal apart from case fall back to a case-sensitive order, e.g. "Id" before "id".
		return order != 0 ? order : x.compareTo(y);
	}
}

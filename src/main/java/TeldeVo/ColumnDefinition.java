package TeldeVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An item of named values: a row of data, a column or table description, or a set of settings.
 * Names match without regard to case and keep the order in which they were first set; a name may
 * hold several values.
 */
public class ColumnDefinition
{
	/**
	 * Keyed by the lower-cased name. names holds the spelling to show and values holds the list;
	 * both maps share their keys and must change together.
	 */
	private final LinkedHashMap<String, String> names = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, List<String>> values = new LinkedHashMap<String, List<String>>();
	/**
	 * Raised by set and addValue; remove, removeValues and setColumns leave it as it was.
	 */
	private boolean modified;
	private boolean enabled = true;
	private boolean readOnly;

	public ColumnDefinition()
	{
	}

	/**
	 * The description of a column of a result the remoting daemon sends a MySQL client: its name
	 * (which rows are read by), table, original table, label, original name, character set id,
	 * length, MySQL type code, flags and decimals.
	 */
	public ColumnDefinition(String name, String table, String orgTable, String label, String orgName, int charset, int length,
		int type, int flags, int decimals)
	{
		set("Name", name);
		set("Table", table);
		set("OrgTable", orgTable);
		set("Label", label);
		set("OrgName", orgName);
		set("Charset", String.valueOf(charset));
		set("Length", String.valueOf(length));
		set("Type", String.valueOf(type));
		set("Flags", String.valueOf(flags));
		set("Decimals", String.valueOf(decimals));
	}

	/** The name of a column of a result of the remoting daemon. */
	public String getName()
	{
		return get("Name");
	}

	/** The MySQL type code of a column of a result of the remoting daemon. */
	public int getTypeCode()
	{
		return getInt("Type", 253);
	}

	/** A copy of another item's values. */
	public ColumnDefinition(ColumnDefinition other)
	{
		// Each value list is copied, so adding to one item's list does not change the other.
		// modified, enabled and readOnly are not copied and start at their defaults.
		for (Map.Entry<String, List<String>> e : other.values.entrySet())
		{
			names.put(e.getKey(), other.names.get(e.getKey()));
			values.put(e.getKey(), new ArrayList<String>(e.getValue()));
		}
	}

	private static String key(String name)
	{
		// E.g. "ColumnName" and "COLUMNNAME" share the key "columnname".
		return name.toLowerCase();
	}

	/** The first value of the name, or null. */
	public String get(String name)
	{
		List<String> list = values.get(key(name));
		// A name held with an empty list, as setColumns adds it, also gives null.
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	public String getValue(String name)
	{
		return get(name);
	}

	public String getAttribute(String name)
	{
		return get(name);
	}

	public String getProperty(String name)
	{
		return get(name);
	}

	public String getString(String name) throws ReportException
	{
		return get(name);
	}

	/** The value at index i of the name, or null. */
	public String getAt(String name, int i)
	{
		List<String> list = values.get(key(name));
		return list == null || i < 0 || i >= list.size() ? null : list.get(i);
	}

	/** How many values the name holds. */
	public int getCount(String name)
	{
		List<String> list = values.get(key(name));
		return list == null ? 0 : list.size();
	}

	public int count(String name)
	{
		return getCount(name);
	}

	public int countValues(String name)
	{
		return getCount(name);
	}

	public String[] getNames()
	{
		return names.values().toArray(new String[0]);
	}

	public String[] getColumns()
	{
		return getNames();
	}

	/** Keeps only the names given, and adds those it lacks with no value. */
	public void setColumns(String[] columns)
	{
		// Kept names carry their value lists over as they are. Names not listed are dropped, and a
		// name listed twice keeps its last spelling. modified does not change.
		LinkedHashMap<String, List<String>> kept = new LinkedHashMap<String, List<String>>();
		LinkedHashMap<String, String> keptNames = new LinkedHashMap<String, String>();
		for (String name : columns)
		{
			keptNames.put(key(name), name);
			kept.put(key(name), values.containsKey(key(name)) ? values.get(key(name)) : new ArrayList<String>());
		}
		names.clear();
		names.putAll(keptNames);
		values.clear();
		values.putAll(kept);
	}

	/** Makes value the only value of the name. */
	public void set(String name, String value)
	{
		// Replaces the earlier list, so every earlier value is lost. A null value is held as one
		// value: getCount gives 1 and get gives null.
		List<String> list = new ArrayList<String>();
		list.add(value);
		// The spelling shown afterwards is the one given to the latest set.
		names.put(key(name), name);
		values.put(key(name), list);
		modified = true;
	}

	public void setValue(String name, String value)
	{
		set(name, value);
	}

	public void setProperty(String name, String value)
	{
		set(name, value);
	}

	public void put(String name, String value)
	{
		set(name, value);
	}

	/** Adds a value after those the name holds. */
	public void addValue(String name, String value)
	{
		// Keeps the spelling under which the name was first added.
		names.putIfAbsent(key(name), name);
		values.computeIfAbsent(key(name), k -> new ArrayList<String>()).add(value);
		modified = true;
	}

	public void removeValues(String name)
	{
		names.remove(key(name));
		values.remove(key(name));
	}

	public void remove(String name)
	{
		removeValues(name);
	}

	/** Removes every value; modified tells whether the item counts as changed afterwards. */
	public void reset(boolean modified)
	{
		names.clear();
		values.clear();
		this.modified = modified;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/** The value as a number, or defaultValue when it is empty or not a number. */
	public int getInt(String name, int defaultValue)
	{
		return StringUtils.toInt(get(name), defaultValue);
	}

	public boolean getBoolean(String name, boolean defaultValue)
	{
		return StringUtils.toBoolean(get(name), defaultValue);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> e : values.entrySet())
			sb.append(names.get(e.getKey())).append('=').append(e.getValue()).append(' ');
		return sb.toString().trim();
	}
}

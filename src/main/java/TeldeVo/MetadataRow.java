package TeldeVo;

import java.util.HashMap;
import java.util.Vector;

/**
 * A row of named values, where a name may hold several values (MultiValueProperties).
 */
interface MetadataRow
{
	String getValue(String name) throws ReportException;

	/**
	 * idx picks one of the values that the name holds.
	 */
	String getValueAt(String name, int idx) throws ReportException;

	/**
	 * How many values the name holds, which is the upper bound for idx.
	 */
	int getCount(String name) throws ReportException;

	HashMap getValueMap() throws ReportException;

	void setValueMap(HashMap values) throws ReportException;

	boolean isCached();

	void setCached(boolean cached);

	Vector getNameList() throws ReportException;

	void setNameList(Vector names) throws ReportException;

	void setValues(String name, Vector values) throws ReportException;

	String getNameAt(int idx) throws ReportException;

	String[] getNames();

	String[] findNames(String filter);

	void setValue(String name, String value) throws ReportException;

	/**
	 * Adds another value under the name, where setValue sets one.
	 */
	void addValue(String name, String value) throws ReportException;

	void setValueAt(String name, String value, int idx) throws ReportException;

	/**
	 * filter picks which names are cleared, as in findNames.
	 */
	void clear(String filter) throws ReportException;

	void copyFrom(MetadataRow values) throws ReportException;
}

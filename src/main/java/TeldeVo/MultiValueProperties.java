package TeldeVo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Metadata to store multi-value properties.
 */
class MultiValueProperties implements MetadataRow {

	private Hashtable<String, Vector<String>> table = new Hashtable<String, Vector<String>>();
	
	/**
	 * @see MetadataRow#getValue(String)
	 */
	@Override
	public String getValue(String name) throws ReportException {
		return getValueAt(name,0);
	}

	/**
	 * @see MetadataRow#getValueAt(String, int)
	 */
	@Override
	public String getValueAt(String name, int idx) throws ReportException {
		// Names are stored lower-cased, so lookups ignore case.
		name = name.toLowerCase();
	    
		if(table.containsKey(name)) {
			Vector <String> vals = table.get(name);
			if(vals != null && vals.size() > 0) {
				// An idx beyond the stored values throws from Vector.get.
				return vals.get(idx);
			}
		}
		return "";
	}



	/**
	 * @see MetadataRow#getCount(String)
	 */
	@Override
	public int getCount(String name) throws ReportException {
		// Returns the number of values stored for the given name.
		name = name.toLowerCase();
		Vector<String> vals = table.get(name);
		return vals == null ? 0 : vals.size();
	}

	/**
	 * @see MetadataRow#getValueMap()
	 */
	@Override
	public HashMap getValueMap() throws ReportException {
		return null;
	}	
	
	/**
	 * @see MetadataRow#setValueMap(HashMap)
	 */
	@Override
	public void setValueMap(HashMap values) throws ReportException {
		throw ExceptionTranslator.translate(new ErrorCodeException("Not supported."));
	}


	/**
	 * @see MetadataRow#isCached()
	 */
	@Override
	public boolean isCached() {
		return false;
	}


	/**
	 * @see MetadataRow#getNameList()
	 */
	@Override
	public Vector getNameList() throws ReportException {
		throw ExceptionTranslator.translate(new ErrorCodeException("Not supported."));
	}


	/**
	 * @see MetadataRow#setNameList(Vector)
	 */
	@Override
	public void setNameList(Vector names) throws ReportException {
		throw ExceptionTranslator.translate(new ErrorCodeException("Not supported."));
	}

	/**
	 * @see MetadataRow#setValues(String, Vector)
	 */
	@Override
	public void setValues(String name, Vector values) throws ReportException {
		throw ExceptionTranslator.translate(new ErrorCodeException("Not supported."));
	}

	/**
	 * @see MetadataRow#getNameAt(int)
	 */
	@Override
	public String getNameAt(int idx) throws ReportException {
		throw ExceptionTranslator.translate(new ErrorCodeException("Not supported."));
	}

	/**
	 * @see MetadataRow#getNames()
	 */
	@Override
	public String [] getNames() {
		return findNames("");
	}

	/**
	 * @see MetadataRow#findNames(String)
	 */
	@Override
	public String[] findNames(String filter) {
		Vector<String> col = new Vector<String>();
		Enumeration<String> cols = table.keys();
		while(cols.hasMoreElements()) {
			col.add(cols.nextElement());
		}
		return col.toArray(new String [] {});
	}


	/**
	 * @see MetadataRow#setValue(String, String)
	 */
	@Override
	public void setValue(String name, String value) throws ReportException {
		// Replaces the first value, or appends it when the name is new.
		setValueAt(name,value,0);
	}
	
	/**
	 * @see MetadataRow#addValue(String, String)
	 */
	@Override
	public void addValue(String name, String value) throws ReportException {
		// The append index comes from getCount, so it lands past the end and appends.
		setValueAt(name,value,getCount(name));
	}
	
	/**
	 * @see MetadataRow#setValueAt(String, String, int)
	 */
	@Override
	public void setValueAt(String name, String value, int idx) throws ReportException{
		name = name.toLowerCase();
		
	    Vector<String> vals = null;
		if(table.containsKey(name)) {
			vals = table.get(name);
		}
		if(vals == null) {
			vals = new Vector<String>();
			table.put(name, vals);
		}
		// An index out of range appends instead of failing.
		if(idx > -1 && idx < vals.size()) {
			vals.set(idx, value);
		} else {
			vals.add(value);
		}
	}
	
	/**
	 * @see MetadataRow#clear(String)
	 */
	@Override
	public void clear(String filter) throws ReportException {
		// Clears every name regardless of filter.
		table.clear();
	}
	
	/**
	 * @see MetadataRow#copyFrom(MetadataRow)
	 */
	@Override
	public void copyFrom(MetadataRow values) throws ReportException {
		this.clear("");
		// Only accepts another MultiValueProperties; each value list is copied so the two do not
		// share lists.
		MultiValueProperties val = (MultiValueProperties)values;
		if(val != null) {
			Enumeration<String> keys = val.table.keys();
			while(keys.hasMoreElements()){
				String key = keys.nextElement();
				Vector <String> vec = val.table.get(key);
				table.put(key, new Vector<String>(vec));
			}
		}
	}

	/**
	 * NOT SUPPORTED
	 * @see MetadataRow#setCached(boolean)
	 */
	@Override
	public void setCached(boolean cached) {
	}
	
}

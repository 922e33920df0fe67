package TeldeVo;

import java.util.Hashtable;
import java.util.List;

/**
 * Access to a result's header, values and lookup tables.
 */
public interface ResultSource2
{
    /**
     * Get the result header
     * @return the result header 
     */
    ResultHeader getHeader();
    /**
     * Get the values as list of Object
     * @return the values
     */
    java.util.List<Object> getValues();
    /**
     * Get the values indexed by key type.
     * @return the hashtable of key-value information.
     */
    Hashtable<KeyType,List<Object>> getLookupTable();
	/**
	 * Get the attributes.
     * @return the hashtable of key-value information.
	 */
	Hashtable<Object,Object> getAttributes();  
}

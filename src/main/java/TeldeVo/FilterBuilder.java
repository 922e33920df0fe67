package TeldeVo;

/**
 * Builds a described list value that carries filter entries.
 */
class FilterBuilder extends AmqpValue {
    
    /**
     * Creates a default instance.
     */
    public FilterBuilder() {
        // Described list with descriptor 40; element positions below are fixed slots in that list.
        setDescriptor(ulongValue(40L));
        setFormatCode(192);
    }
    
    /**
     * Sets the passed string value as element 0.
     * 
     * @param value  The string value
     */
    public void addString(String value) {
        setElement(stringValue(value), 0);
    }
    
    /**
     * Sets the passed long value as element 1.
     * 
     * @param value  The long value
     */
    public void addLong(long value) {
        // The long is encoded as an unsigned int.
        setElement(uintValue(value), 1);
    }
    
    /**
     * Sets a selector filter for the given selector as element 7.
     * 
     * @param selectorName  The selector
     */
    public void addSelectorField(String selectorName) {
        // The selector and session filters share slot 7, so the later call replaces the earlier.
        setElement(this.buildSelectorFilter(selectorName), 7);
    }
    
    /**
     * Sets a session filter for the given session name as element 7.
     * 
     * @param sessionName  The session name
     */
    public void addSessionField(String sessionName) {
        setElement(this.buildSessionFilter(sessionName), 7);
    }
    
    /**
     * Builds a new filter map for the given selector.
     * 
     * @param name  The selector to filter by
     * @return A filter map holding the selector
     */
    private AmqpValue buildSelectorFilter(String name) {
        AmqpValue filter = new AmqpValue();
        
        // Type code 193 makes a map; element 0 is the key and element 1 the value.
        filter.setFormatCode(193);
        
        // Set field -> "selector"
        AmqpValue field = this.symbolValue("selector");
        filter.setElement(field, 0);
        
        // Set value
        AmqpValue value = stringValue(name);
        value.setDescriptor(ulongValue(77567109365764L));
        
        filter.setElement(value, 1);
        
        return filter;
    }
    
    /**
     * Builds a new filter map for the given session name.
     * 
     * @param name  The session name to filter by
     * @return A filter map holding the session name
     */
    private AmqpValue buildSessionFilter(String name) {
        AmqpValue filter = new AmqpValue();
        filter.setFormatCode(193);
        
        // Set field -> "com.microsoft:session-filter"
        AmqpValue field = this.symbolValue("com.microsoft:session-filter");
        filter.setElement(field, 0);
        
        // Set value
        filter.setElement(stringValue(name), 1);
        
        return filter;
    }
}

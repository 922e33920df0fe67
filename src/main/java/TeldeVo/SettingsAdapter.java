package TeldeVo;

/**
 * Adapter which implements XmlEventHandler and forwards every callback
 * to an optional listener.
 * 
 * @see XmlEventHandler
 */
public class SettingsAdapter implements XmlEventHandler
{
	   
	    /**
	     * Constructs a SettingsAdapter with a <tt>null</tt> listener object.
	     */
	    public SettingsAdapter()
	    {
	        this(null);
	    }
	    
	    /**
	     * Constructs a SettingsAdapter with the specified listener object.
	     * @param listener The listener to receive the forwarded callbacks.
	     * May be <tt>null</tt>.
	     */
	    public SettingsAdapter(XmlEventHandler listener)
	    {
	        this(listener, null);
	    }
	    
	    /**
	     * Constructs a SettingsAdapter with the specified listener object.
	     * @param listener The listener to receive the forwarded callbacks.
	     * May be <tt>null</tt>.
	     * @param target The target object passed to the engine. If <tt>null</tt>,
	     * this adapter is used as the target.
	     */
	    public SettingsAdapter(XmlEventHandler listener, Object target)
	    {
	        this.listener = listener;
	        try
	        {
	            // When no target is given the adapter itself is the target.
	            this.engine = new SettingsEngine(this, (target != null) ? target : this);
	            // initial engine configuration
	            engine.initializing = true;
	            engine.setHelpEnabled(false);
	            engine.setFlag(true);
	            engine.setText("");
	            engine.setTitle("");
	            engine.setDescription("");
	            engine.setCategory("");
	            engine.setWrapEnabled(false);
	            engine.setSortEnabled(true);
	            engine.setPrefix("");
	            engine.setSuffix("");
	            engine.setDefaultValue("");
	            engine.setFilter("");
	            engine.setGroup("");
	        }
	        catch( ErrorCodeException ignorableJCMSError ) {};
	        // Runs even when set-up failed, so later calls are not left with updates suppressed.
	        engine.initializing = false;
	    }
	    
	    /**
	     * Sets the engine flag.
	     * @param flag The flag value.
	     */
	    public void setFlag(boolean flag)
	    {
	        try
	        {
	            engine.setFlag(flag);
	        }
	        catch( ErrorCodeException e )
	        {
	            // An engine error is passed on in a new ErrorCodeException, with its code and
	            // message.
	            throw new ErrorCodeException(e);
	        }
	    }
	    
	    /**
	     * Sets the engine text.
	     * @param text The text.
	     */
	    public void setText(String text)
	    {
	        try
	        {
	            engine.setText(text);
	        }
	        catch( ErrorCodeException e )
	        {
	            throw new ErrorCodeException(e);
	        }
	    }
	    
	    /**
	     * Gets the number of currently defined Settings.
	     * @return The number of settings.
	     */
	    public int countItems()
	    {
	        return engine.getSettings().size();
	    }
	    
	    /**
	     * Gets the name of the specified Setting.
	     * @param index The 0-based index of the Setting to query.
	     * @return The name.
	     */
	    public String getItemName(int index)
	    {
	        // The index is passed straight to the list, so an out-of-range value fails there.
	        return engine.getSettings().get( index ).getName();
	    }
	    
	    /**
	     * Gets the value of the specified Setting.
	     * @param index The 0-based index of the Setting to query.
	     * @return The value.
	     */
	    public String getItemValue(int index)
	    {
	        return engine.getSettings().get( index ).getColumn();
	    }
	    
	    /**
	     * Gets the number of currently defined Labels.
	     * @return The number of Labels.
	     */
	    public int countLabels()
	    {
	        return engine.getLabels().size();
	    }
	    
	    /**
	     * Gets the value of the specified Label.
	     * @param index The 0-based index of the Label to query.
	     * @return The value.
	     */
	    public String getLabelValue(int index)
	    {
	        return engine.getLabels().get( index ).getMode();
	    }
	    
	    /**
	     * Gets the current text of the engine.
	     * @return The current text.
	     */
	    public String getCurrentText()
	    {
	        return engine.getCurrentText();
	    }
	    
	    /**
	     * Gets the String value of the specified property.
	     * @param name The property name to query.
	     * @return The String value.
	     */
	    public String getValue(String name)
	    {
	        try
	        {
	            return engine.getValue(name);
	        }
	        catch( ErrorCodeException e )
	        {
	            throw new ErrorCodeException(e);
	        }
	    }
	    
	    /**
	     * Applies the pending changes of the engine.
	     */
	    public void applyChanges()
	    {
	        try
	        {
	            engine.applyChanges();
	        }
	        catch( ErrorCodeException e )
	        {
	            throw new ErrorCodeException(e);
	        }
	    }
	    
	    /**
	     * Tests whether the specified property exists.
	     * @param name The property name to query.
	     * @return <tt>true</tt> if the property exists, otherwise <tt>false</tt>.
	     */
	    public boolean hasProperty(String name)
	    {
	        try
	        {
	            return engine.hasProperty(name);
	        }
	        catch( ErrorCodeException e )
	        {
	            throw new ErrorCodeException(e);
	        }
	    }
	    
	    // --- XmlEventHandler
	    
	    @Override
	    public void onText(String textValue)
	    {
	        // Each callback is dropped when no listener is set, so the adapter works without one.
	        if( listener != null )
	            listener.onText(textValue);
	    }
	    
	    @Override
	    public void onComment(String name)
	    {
	        if( listener != null )
	            listener.onComment(name);
	    }
	    
	    @Override
	    public void onEndElement(String name, String oldValue, String newValue, boolean check)
	    {
	        if( listener != null )
	            listener.onEndElement(name, oldValue, newValue, check);
	    }
	    
	    @Override
	    public void onDocumentEnd(String action)
	    {
	        if( listener != null )
	            listener.onDocumentEnd(action);
	    }
	    
	    @Override
	    public void onError(int menuId, String property)
	    {
	        if( listener != null )
	            listener.onError(menuId, property);
	    }
	    
	    @Override
	    public void onAttributes(String title, String[] texts)
	    {
	        if( listener != null )
	            listener.onAttributes(title, texts);
	    }
	    
	    @Override
	    public void onCdata(String action)
	    {
	        if( listener != null )
	            listener.onCdata(action);
	    }
	    
	    @Override
	    public void onDocumentStart(String textValue)
	    {
	        if( listener != null )
	            listener.onDocumentStart(textValue);
	    }
	    
	    @Override
	    public void onEntity(String textValue)
	    {
	        if( listener != null )
	            listener.onEntity(textValue);
	    }
	    
	    @Override
	    public void onAttribute(String name, String author)
	    {
	        if( listener != null )
	            listener.onAttribute(name, author);
	    }
	    
	    @Override
	    public void onStartElement(String name, String oldValue, String newValue, boolean check)
	    {
	        if( listener != null )
	            listener.onStartElement(name, oldValue, newValue, check);
	    }
	    
	    @Override
	    public void onNamespace(String action, String property)
	    {
	        if( listener != null )
	            listener.onNamespace(action, property);
	    }
	    
	    // --- End of XmlEventHandler
	    
	    private SettingsEngine engine = null;
	    private XmlEventHandler listener = null;
}

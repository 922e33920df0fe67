package TeldeVo;

/**
 * Adapter which implements SettingsListener and forwards every callback
 * to an optional listener.
 * 
 * @see SettingsListener
 */
public class SettingsAdapter implements SettingsListener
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
	    public SettingsAdapter(SettingsEventListener listener)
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
	    public SettingsAdapter(SettingsEventListener listener, Object target)
	    {
	        this.listener = listener;
	        try
	        {
	            // When no target is given the adapter itself is the target.
	            this.engine = new SettingsEngine(this, (target != null) ? target : this);
	            // initial engine configuration
	            engine.suppressUpdates = true;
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
	        engine.suppressUpdates = false;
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
	            // Engine errors are rethrown as SettingsException, so callers need not handle the
	            // checked error.
	            throw new SettingsException(e);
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
	            throw new SettingsException(e);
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
	        return ( (SettingEntry) engine.getSettings().get( index ) ).getName();
	    }
	    
	    /**
	     * Gets the value of the specified Setting.
	     * @param index The 0-based index of the Setting to query.
	     * @return The value.
	     */
	    public String getItemValue(int index)
	    {
	        return ( (SettingEntry) engine.getSettings().get( index ) ).getValue();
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
	        return ( (LabelEntry) engine.getLabels().get( index ) ).getValue();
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
	            throw new SettingsException(e);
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
	            throw new SettingsException(e);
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
	            throw new SettingsException(e);
	        }
	    }
	    
	    // --- SettingsListener
	    
	    @Override
	    public void onCharacters(String textValue)
	    {
	        // Each callback is dropped when no listener is set, so the adapter works without one.
	        if( listener != null )
	            listener.onCharacters(textValue);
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
	    public void onEndPrefixMapping(String action)
	    {
	        if( listener != null )
	            listener.onEndPrefixMapping(action);
	    }
	    
	    @Override
	    public void onError(int menuId, String property)
	    {
	        if( listener != null )
	            listener.onError(menuId, property);
	    }
	    
	    @Override
	    public void onEvalEntity(String title, String[] texts)
	    {
	        if( listener != null )
	            listener.onEvalEntity(title, texts);
	    }
	    
	    @Override
	    public void onIgnorableWhitespace(String action)
	    {
	        if( listener != null )
	            listener.onIgnorableWhitespace(action);
	    }
	    
	    @Override
	    public void onMeta(String textValue)
	    {
	        if( listener != null )
	            listener.onMeta(textValue);
	    }
	    
	    @Override
	    public void onProcessingInstruction(String textValue)
	    {
	        if( listener != null )
	            listener.onProcessingInstruction(textValue);
	    }
	    
	    @Override
	    public void onSpecialSection(String name, String author)
	    {
	        if( listener != null )
	            listener.onSpecialSection(name, author);
	    }
	    
	    @Override
	    public void onStartElement(String name, String oldValue, String newValue, boolean check)
	    {
	        if( listener != null )
	            listener.onStartElement(name, oldValue, newValue, check);
	    }
	    
	    @Override
	    public void onStartPrefixMapping(String action, String property)
	    {
	        if( listener != null )
	            listener.onStartPrefixMapping(action, property);
	    }
	    
	    // --- End of SettingsListener
	    
	    private SettingsEngine engine = null;
	    private SettingsEventListener listener = null;
}

package TeldeVo;

class ConfigRecord extends MessageBase
{

    public long getTimeout()
    {
        return toLong(getField(1), 0L);
    }

    public long getRetryDelay()
    {
        return toLong(getField(2), 0L);
    }

    public boolean isEnabled()
    {
        return toBoolean(getField(3), false);
    }

    public ModifiedOutcome getSettings()
    {
        ModifiedOutcome result = new ModifiedOutcome();
        result.requireInEventHandler(getField(4));
        return result;
    }

    public boolean hasFlag()
    {
        return hasField(2);
    }

    public void setFirstFlag(boolean newValue)
    {
        setField(wrapBoolean(newValue), 0);
    }

    public void setTimeout(long newValue)
    {
        setField(wrapLong(newValue), 1);
    }

    public void setEnabled(boolean newValue)
    {
        setField(wrapBoolean(newValue), 3);
    }

    public void setSettings(ModifiedOutcome newValue)
    {
        setField(newValue, 4);
    }

    public void setLastFlag(boolean newValue)
    {
        setField(wrapBoolean(newValue), 5);
    }

    public ConfigRecord()
    {
        setType(wrapId(21L));
        setFlags(192);
        setLastFlag(true);
    }
}

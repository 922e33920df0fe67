/*
 * Typed access to a described list value by element position: slots 0 and 5 take boolean flags, 1
 * a timeout, 2 a retry delay, 3 an enabled flag and 4 a nested ModifiedOutcome. Each getter and
 * setter pair uses the same fixed index, so moving a slot means changing both.
 */
package TeldeVo;

class ConfigRecord extends AmqpValue
{

    public long getTimeout()
    {
        return toLong(getElement(1), 0L);
    }

    public long getRetryDelay()
    {
        return toLong(getElement(2), 0L);
    }

    public boolean isEnabled()
    {
        return toBoolean(getElement(3), false);
    }

    public ModifiedOutcome getSettings()
    {
        ModifiedOutcome result = new ModifiedOutcome();
        result.copyFrom(getElement(4));
        return result;
    }

    /**
     * Tests slot 2, the slot getRetryDelay reads.
     */
    public boolean hasFlag()
    {
        return hasField(2);
    }

    public void setFirstFlag(boolean newValue)
    {
        setElement(fromBoolean(newValue), 0);
    }

    public void setTimeout(long newValue)
    {
        setElement(uintValue(newValue), 1);
    }

    public void setEnabled(boolean newValue)
    {
        setElement(fromBoolean(newValue), 3);
    }

    public void setSettings(ModifiedOutcome newValue)
    {
        setElement(newValue, 4);
    }

    public void setLastFlag(boolean newValue)
    {
        setElement(fromBoolean(newValue), 5);
    }

    public ConfigRecord()
    {
        // New records start with slot 5 set to true.
        setDescriptor(ulongValue(21L));
        setFormatCode(192);
        setLastFlag(true);
    }
}

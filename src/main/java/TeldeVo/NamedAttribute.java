/*
 * Wraps a described value with three text slots: element 0 holds the text, and elements 6 and 7
 * hold symbols read back as primary and secondary.
 */
package TeldeVo;

class NamedAttribute extends AmqpValue
{
    public NamedAttribute()
    {
        setDescriptor(ulongValue(115L));
        setFormatCode(192);
    }

    public String getText(boolean isOut)
    {
        AmqpValue a = getElement(0);

        // A missing element or one of type 64 reads as empty; types 161 and 177 return their
        // string, and any other type returns its JSON form.
        if ((a == null) || (a.getType() == 64))
            return "";

        if ((a.getType() != 161) && (a.getType() != 177))
            return a.toJson(isOut);
        else
            return a.getString();
    }

    public String getPrimary()
    {
        AmqpValue a = getElement(6);

        return textOrDefault(a, "");
    }

    public String getSecondary()
    {
        AmqpValue a = getElement(7);

        return textOrDefault(a, "");
    }

    public void setText(String text)
    {
        // Null or empty text stores null in the slot rather than an empty string.
        AmqpValue a = (StringUtils.isNullOrEmpty(text)) ? null : stringValue(text);

        setElement(a, 0);
    }

    public void setPrimary(String text)
    {
        AmqpValue a = (StringUtils.isNullOrEmpty(text)) ? null : symbolValue(text);

        setElement(a, 6);
    }

    public void setSecondary(String text)
    {
        AmqpValue a = (StringUtils.isNullOrEmpty(text)) ? null : symbolValue(text);

        setElement(a, 7);
    }
}

package TeldeVo;

class NamedAttribute extends Attribute
{
    public NamedAttribute()
    {
        // Every instance is created with the same identifier and tag.
        setIdentifier(createIdentifier(115L));
        setTag(192);
    }

    public String getText(boolean isOut)
    {
        Attribute a = getChild(0);

        // A missing first child, or one tagged 64, reads as empty text.
        if ((a == null) || (a.getTag() == 64))
            return "";

        // Children tagged 161 or 177 return their raw string; all others are formatted for the
        // given direction.
        if ((a.getTag() != 161) && (a.getTag() != 177))
            return a.formatValue(isOut);
        else
            return a.getStringValue();
    }

    public String getPrimary()
    {
        Attribute a = getChild(6);

        return textOrDefault(a, "");
    }

    public String getSecondary()
    {
        Attribute a = getChild(7);

        return textOrDefault(a, "");
    }

    public void setText(String text)
    {
        // A null or empty string clears the child rather than storing empty text, so getText then
        // returns "".
        Attribute a = (StringUtils.isNullOrEmpty(text)) ? null : createText(text);

        setChild(a, 0);
    }

    public void setPrimary(String text)
    {
        Attribute a = (StringUtils.isNullOrEmpty(text)) ? null : createString(text);

        setChild(a, 6);
    }

    public void setSecondary(String text)
    {
        Attribute a = (StringUtils.isNullOrEmpty(text)) ? null : createString(text);

        setChild(a, 7);
    }
}

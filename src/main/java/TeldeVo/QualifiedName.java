package TeldeVo;

public class QualifiedName
{
    public String
        schemaName,
        columnName,
        alias;

    /** The name itself, without its schema. */
    public String getName()
    {
        return columnName;
    }

    /**Get Alias
     * 
     * @return Alias, or an empty string if none is set
     */
    public String getAlias()
    {
        // Returns an empty string instead of null when no alias is set.
        return StringUtils.ifEmpty(alias, "");
    }

}

package TeldeVo;

/**
 * A <code>ColumnDefinition2</code> object describes a result set column.
 */
public class ColumnDefinition2
{
    /**
     * The position of the column.
     */
    public final int position;
    
    /**
     * The index of the column within the table.
     */    
    public final int index;

    /**
     * The length of the column.
     */    
    public final int width;
    
    /**
     * The column's scale.
     */    
    public final int scale;
    
    /**
     * The column's precision.
     */    
    public final int precision;

    /**
     * The column's name.
     */    
    public final String name;
    
    /**
     * The column's alias.
     */    
    public final String alias;
    
    /**
     * The column's data type.
     */    
    public final String type;
    
    /**
     * The column's descriptive name.
     */    
    public final String label;

    /**
     * The column's comment text.
     */    
    public final String comment;

    /**
     * The column's minimum value, or null if unspecified.
     */    
    public final Integer minValue;
    
    /**
     * The column's maximum value, or null if unspecified.
     */    
    public final Integer maxValue;
    
    /**
     * The column's default value, or null if unspecified.
     */    
    public final Integer defaultValue;

    /**
     * The column's sequence value, or null if unspecified.
     */    
    public final Integer sequence;

    /**
     * The column's offset, or null if unspecified.
     */    
    public final Integer offset;

    /**
     * True if the column can contain a null value.
     */    
    public final Boolean nullable;
    
    /**
     * True if the column is unique.
     */    
    public final Boolean unique;
    
    /**
     * True if the column is indexed.
     */    
    public final Boolean indexed;
    
    /**
     * True if the column is auto-incremented.
     */    
    public final Boolean autoIncrement;

    /**
     * Constructor using the position as the index and no offset.
     */
    public ColumnDefinition2(String name, int position, int width, String type, String label, String comment, int scale, 
        Boolean nullable, int precision, Boolean unique, Boolean indexed, Boolean autoIncrement, String alias, Integer minValue, Integer maxValue,
        Integer defaultValue, Integer sequence)
    {
        // The position doubles as the index, and offset is left null.
        this(name, position, width, type, label, comment, scale, nullable, precision, unique, indexed, autoIncrement, alias, minValue, maxValue, position, defaultValue, sequence, null);
    }
    
    /**
     * Construct a new immutable {@link ColumnDefinition2} object.
     */
    public ColumnDefinition2(String name, int position, int width, String type, String label, String comment, int scale, 
        Boolean nullable, int precision, Boolean unique, Boolean indexed, Boolean autoIncrement, String alias, Integer minValue,
        Integer maxValue, int index, Integer defaultValue, Integer sequence, Integer offset)
    {
        this.name = name;
        this.position = position;
        this.width = width;
        this.type = type;
        this.label = label;
        this.comment = comment;
        this.scale = scale;
        this.nullable = nullable;
        this.precision = precision;
        this.unique = unique;
        this.indexed = indexed;
        this.autoIncrement = autoIncrement;
        this.alias = alias;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.index = index;
        this.defaultValue = defaultValue;
        this.sequence = sequence;
        this.offset = offset;
    }

    /**
     * A column of a table from its parts: its catalog, schema and data type name (the name of the
     * java.sql.Types code sqlType) are kept as the attributes BaseCatalogName, BaseSchemaName and
     * DataTypeName, whether it is a key or read-only as IsKey and IsReadOnly, and other holds the
     * provider's other:* values.
     */
    public ColumnDefinition2(int ordinal, String catalog, String schema, String name, String label, int sqlType, String typeName,
        int columnSize, int decimalDigits, boolean isKey, boolean isUnique, boolean isAutoIncrement, boolean isNullable,
        boolean isReadOnly, boolean isIndexed, boolean isHidden, String description, Integer defaultValue,
        java.util.Map<String, String> other)
    {
        this(name, ordinal, columnSize, typeName, label, description, decimalDigits, isNullable, columnSize, isUnique, isIndexed,
            isAutoIncrement, name, null, null, defaultValue, null);
        attributes.set("ColumnName", name);
        attributes.set("DataTypeName", typeName);
        attributes.set("Description", description);
        attributes.set("BaseCatalogName", catalog);
        attributes.set("BaseSchemaName", schema);
        attributes.set("IsKey", String.valueOf(isKey));
        attributes.set("IsReadOnly", String.valueOf(isReadOnly));
        if (isHidden)
            attributes.set("IsHidden", "true");
        if (other != null)
        {
            for (java.util.Map.Entry<String, String> e : other.entrySet())
                attributes.set(e.getKey(), e.getValue());
        }
    }

    /**
     * The column's other values by name, such as other:* values of the provider.
     */
    private final ColumnDefinition attributes = new ColumnDefinition();

    public String getName()
    {
        return name;
    }

    public ColumnDefinition getAttributes()
    {
        return attributes;
    }

    public String getAttribute(String name)
    {
        return attributes.get(name);
    }

    public String getProperty(String name)
    {
        return attributes.get(name);
    }

    /**
     * The column's data type as a java.sql.Types code, the code WQL literals are formatted by.
     */
    public int getLength()
    {
        return getDataType();
    }

    public int getDataType()
    {
        return sqlTypeOf(type);
    }

    public int getSqlType()
    {
        return getDataType();
    }

    /** The table the column belongs to, as its TableName attribute says. */
    public String getTableName()
    {
        return attributes.get("TableName");
    }

    /**
     * The java.sql.Types code of a data type name such as string, integer, decimal, boolean,
     * date, time or datetime; a name it does not know is VARCHAR.
     */
    public static int sqlTypeOf(String typeName)
    {
        switch (typeName == null ? "" : typeName.toLowerCase())
        {
        case "int": case "integer": return java.sql.Types.INTEGER;
        case "long": case "bigint": return java.sql.Types.BIGINT;
        case "double": case "float": return java.sql.Types.DOUBLE;
        case "decimal": case "numeric": return java.sql.Types.DECIMAL;
        case "boolean": case "bool": case "bit": return java.sql.Types.BOOLEAN;
        case "date": return java.sql.Types.DATE;
        case "time": return java.sql.Types.TIME;
        case "datetime": case "timestamp": return java.sql.Types.TIMESTAMP;
        default: return java.sql.Types.VARCHAR;
        }
    }
}

/*
 * Static helpers for schema handling: dropping a name's prefix, mapping minOccurs and maxOccurs
 * strings and "xsd:" type names to enum values, and mapping data types back to names. Parse
 * failures go through error(), which adds the location to a formatted message, and are thrown
 * wrapped in a SchemaException.
 */
package TeldeVo;

/**
 ** XSD utility methods.
 */
public class XsdUtil {

    /**
     ** Strip prefix from QName
     */
    public static String stripPrefix(String name) {
        if (StringUtils.isEmpty(name))
            return name;

        int sep = name.indexOf(':');

        // Only a colon after at least one character counts as a separator: "xsd:string" gives
        // "string", while ":x" and "x" come back unchanged.
        if (sep > 0)
            return name.substring(sep + 1);
        else
            return name;
    }

    /**
     ** Parse min/max occurs
     */
    public static Occurs parseOccurs(SourceLocation location, String min, String max) throws ReportException {
        // Only "0", "1", empty and "unbounded" are accepted, and "unbounded" only as max; min "0"
        // with max "unbounded" gives OptionalMany, while min "2" or max "5" falls through to the
        // exception.
        if (StringUtils.isEmpty(min) || "1".equals(min)) {
            // missing min defaults to 1
            if (StringUtils.isEmpty(max) || "1".equals(max))
                return Occurs.RequiredSingle;
            else if ("unbounded".equals(max))
                return Occurs.RequiredMany;
        } else if ("0".equals(min)) {
            // missing max defaults to 1
            if (StringUtils.isEmpty(max) || "1".equals(max))
                return Occurs.OptionalSingle;
            else if ("unbounded".equals(max))
                return Occurs.OptionalMany;
        }

        throw SchemaException.of(XsdUtil.error(location, "Invalid occurs range: {0}-{1}", min, max));
    }

    /**
     ** Parse primitive type
     */
    public static XmlDataType parsePrimitive(SourceLocation location, String type) throws ReportException {
        // The prefix must be exactly "xsd:", so "xs:string" or a bare "string" is rejected before
        // the switch; type must not be null.
        if (!type.startsWith("xsd:")) {
            throw SchemaException.of(XsdUtil.error(location, "Expected XSD primitive type, got: '{0}'", type));
        }

        XmlDataType primitive;

        // Local names are matched with case, so "xsd:String" ends in the default branch.
        switch (XsdUtil.stripPrefix(type)) {
            case "string":
                primitive = XmlDataType.XString;
                break;

            case "boolean":
                primitive = XmlDataType.XBoolean;
                break;

            case "decimal":
                primitive = XmlDataType.XDecimal;
                break;

            case "date":
                primitive = XmlDataType.XDate;
                break;

            case "time":
                primitive = XmlDataType.XTime;
                break;

            case "dateTime":
                primitive = XmlDataType.XDateTime;
                break;

            case "base64Binary":
                primitive = XmlDataType.XBase64;
                break;

            default:
                throw SchemaException.of(XsdUtil.error(location, "Unknown primitive type: '{0}'", type));
        }

        return primitive;
    }

    /**
     ** Create an exception using the specified format string.
     */
    public static ServiceException error(SourceLocation location, String text, Object ... args) {
        // A null location is reported as "<unknown>".
        return ErrorBuilder.of((location == null) ? "<unknown>" : location.toString(), StringUtils.format(text, true, args))
            .build();
    }

    /**
     ** Convert xml data type to string name.
     ** The match always returns a valid result; String type will be
     ** returned if there is not an exact match.
     */
    public static String toXsdName(XmlDataType type) {
        String name;

        // Several values share a name: XBase64, XString and any value without its own case all
        // give "string".
        switch (type) {
            case XBase64:
                // base64 data is represented as a string
                name = "string";
                break;
            case XString:
                name = "string";
                break;
            case XBoolean:
                name = "boolean";
                break;
            case XDecimal:
                name = "decimal";
                break;
            case XDate:
                name = "date";
                break;
            case XTime:
                name = "time";
                break;
            case XDateTime:
                name = "timestamp";
                break;
            default:
                name = "string";
                break;
        }

        return name;
    }

} // XsdUtil

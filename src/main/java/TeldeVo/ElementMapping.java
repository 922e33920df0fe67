package TeldeVo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One entry of an element map or parameter list
 * in a collection operation.
 */
public class ElementMapping  {

    public final String name;
    public final String type;
    public final String path;

    /**
     * Creates the instance.
     * @param name parameter name
     * @param type parameter type
     * @param path XPath expression for element mapping
     */
    public ElementMapping(final String name, final String type, final String path) {
        this.name = name;
        this.path = path;
        this.type = type;
    }

    /**
     * Parses an element map of comma-separated 'name:type:path' entries.
     * @param value The property value to parse.
     * @return The parsed entries.
     * @throws ReportException If parsing fails.
     */
    public static ArrayList<ElementMapping> parseElementMap(final String value) throws ReportException {
        final ArrayList<ElementMapping> map = new ArrayList<ElementMapping>();
        final HashSet<String> exists = new HashSet<String>();
        // Each entry needs exactly three non-empty parts, and names must be unique after
        // normalizing; e.g. "a:int:/x,A:int:/y" fails if normalizing makes the names equal.
        for (String entry: StringUtils.split(value, ',')) {
            final String[] ai = StringUtils.split(entry, ':');
            if (ai.length != 3) {
                throw ErrorBuilder.parseError("Could not parse element map entry [{0}]: {1}", entry,
                        "Must be in 'name:type:path' format'");
            }
            if (StringUtils.isEmpty(ai[0])
                    || StringUtils.isEmpty(ai[1])
                    || StringUtils.isEmpty(ai[2])) {
                throw ErrorBuilder.parseError("Could not parse element map entry [{0}]: {1}", entry,
                        "All parts must be non-empty");
            }
            final String name = TemplateParameter.normalizeName(ai[0]);
            if (exists.contains(name)) {
                throw ErrorBuilder.parseError("Could not parse element map entry [{0}]: {1}", entry,
                        "Column name already used by earlier mapping");
            }
            exists.add(name);
            map.add(new ElementMapping(name, ai[1], ai[2]));
        }
        return map;
    }

    /**
     * Parses a parameter list of comma-separated 'name:type' entries.
     * @param value The property value to parse.
     * @return The parsed entries; empty if the value is empty.
     * @throws ReportException If parsing fails.
     */
    public static ArrayList<ElementMapping> parseParameterList(final String value) throws ReportException {
        final ArrayList<ElementMapping> map = new ArrayList<ElementMapping>();
        // An empty value gives an empty list here, while parseElementMap has no such early return.
        if (StringUtils.isEmpty(value)) {
            return map;
        }
        final HashSet<String> exists = new HashSet<String>();
        for (String entry: StringUtils.split(value, ',')) {
            final String[] ai = StringUtils.split(entry, ':');
            if (ai.length != 2) {
                throw ErrorBuilder.parseError("Could not parse parameter list entry [{0}]: {1}", entry,
                        "Must be in 'name:type' format'");
            }
            if (StringUtils.isEmpty(ai[0])
                    || StringUtils.isEmpty(ai[1])) {
                throw ErrorBuilder.parseError("Could not parse parameter list entry [{0}]: {1}", entry,
                        "All parts must be non-empty");
            }
            final String name = TemplateParameter.normalizeName(ai[0]);
            if (exists.contains(name)) {
                throw ErrorBuilder.parseError("Could not parse parameter list entry [{0}]: {1}", entry,
                        "Parameter name already used by earlier mapping");
            }
            exists.add(name);
            // Parameter entries have no path, so path stays null.
            map.add(new ElementMapping(name, ai[1], null));
        }
        return map;
    }
}

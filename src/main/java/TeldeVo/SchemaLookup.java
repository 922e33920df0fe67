package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SchemaLookup
{
    /**
     * Lookup a single element by means of a forward slash delimited path.
     */
    public static MessageElement findByPath(String path, ServiceDefinition t) throws ReportException
    {
        // The first path segment is looked up in the service's top-level elements; each later one
        // is resolved inside the previous element's definition.
        String[] elms = StringUtils.split(path, '/');

        // An unknown first segment or any missing later segment returns null rather than throwing.
        if (!t.elements.containsKey(elms[0]))
            return null;

        MessageElement e = t.elements.get(elms[0]);

        for (int i = 1; i < elms.length; i++)
        {

            e = e.definition.findElement(elms[i]);
            if (e == null)
                return null;
        }

        return e;
    }

    /**
     * Fetch the request criteria node.
     */
    public static MessageElement getCriteria(ElementDefinition element)
    {
        return element.findElement("Request_Criteria");
    }

    /**
     * Fetch the references node.
     */
    public static MessageElement getReferences(ElementDefinition element)
    {
        return element.findElement("Request_References");
    }

    /**
     * Fetch the reference node.
     */
    public static MessageElement getReference(ElementDefinition element)
    {
        return element.findElement("Request_Reference");
    }

    /**
     * Fetch the filter node.
     */
    public static MessageElement getFilter(ElementDefinition element)
    {
        return element.findElement("Response_Filter");
    }

    /**
     * Fetch the group node.
     */
    public static MessageElement getGroup(ElementDefinition element)
    {
        return element.findElement("Response_Group");
    }

    /**
     * Fetch the data node.
     */
    public static MessageElement getData(ElementDefinition element)
    {
        return element.findElement("Response_Data");
    }

    /**
     * Is element text only?
     */
    public static boolean isTextOnly(MessageElement element)
    {
        return isTextOnly(element.definition);
    }

    /**
     * Is text only?
     */
    public static boolean isTextOnly(ElementDefinition element)
    {
        // Text-only means text content, no named type of its own, and a base type that is unnamed
        // or exactly "RichText".
        return element.contentType == ContentType.TextOnly
               && element.typeName == null
               && (element.simpleType.title == null || element.simpleType.title.equals("RichText"));
    }

    /**
     * Collect the child elements of the given columns element.
     */
    protected static void collectElement(final MessageElement element,
                                         final List<ColumnCandidate> list,
                                         final Hashtable<String, List<ColumnCandidate>> map,
                                         final ColumnCandidate candidate,
                                         final StringBuilder sb,
                                         final SourceLocation nameCtx,
                                         final String keysName,
                                         final String dataOrKey,
                                         final boolean textOnly,
                                         final boolean dataOnly)
    {
        collectChildren(element.definition,
                        list,
                        map,
                        new ColumnCandidate(element, candidate, nameCtx.toString(), element.definition.typeName),
                        sb,
                        nameCtx,
                        keysName,
                        dataOrKey,
                        textOnly,
                        dataOnly);
    }

    /**
     * Collect all columns of the given element.
     *
     * @param list Maintain the logical order of columns.
     * @param map Map by (prefix + ) name.
     */
    protected static void collectChildren(final ElementDefinition children,
                                          final List<ColumnCandidate> list,
                                          final Hashtable<String, List<ColumnCandidate>> map,
                                          final ColumnCandidate candidate,
                                          final StringBuilder sb,
                                          final SourceLocation nameCtx,
                                          final String keysName,
                                          final String dataOrKey,
                                          final boolean textOnly,
                                          boolean dataOnly)
    {
        final String parentName = children.typeName;

        for (final MessageElement child : children.getChildren())
        {
            // The child's name is pushed for the whole iteration and popped at the end, so nameCtx
            // holds the full path while registering or recursing.
            nameCtx.push(child.name);

            ColumnCandidate cc = new ColumnCandidate(child, candidate, nameCtx.toString());

            // A collection named "ID" is always registered as a single column, whatever dataOnly
            // says.
            final boolean isID = (child.name.equals("ID")) && (child.isCollection());

            // && binds before ||: this is (collection and not dataOnly) or isID.
            if (child.isCollection() && !dataOnly || isID)
            {
                // Register the element as a column without descending into it.
                register(cc, list, map, sb);
            }
            else
            {
                // Once a collection is entered in data-only mode, its descendants are collected
                // with dataOnly off, so nested collections become columns.
                boolean childDataOnly = dataOnly;
                if (child.isCollection())
                    childDataOnly = false;

                // Text only elements are columns.
                if (isTextOnly(child))
                    register(cc, list, map, sb);
                else
                {
                    // "_Data" children of the keys element are registered as columns.
                    boolean fixed = false;

                    // A "_Data" child of the keys element (other than the dataOrKey child) is
                    // registered as a column itself.
                    if (!StringUtils.isEmpty(keysName) && parentName.equals(keysName) && !child.name.equals(dataOrKey)
                            && child.name.endsWith("_Data"))
                    {
                        fixed = true;
                        register(cc, list, map, sb);
                    }

                    // In text-only mode a registered "_Data" child is not descended into;
                    // otherwise its children are collected as well.
                    if (!textOnly || !fixed)
                        collectChildren(child.definition, list, map, cc, sb, nameCtx, keysName, dataOrKey, textOnly, childDataOnly);
                }
            }

            nameCtx.pop();
        }
    }

    /**
     * Register the column.  The list and map are updated.
     */
    protected static void register(ColumnCandidate candidate,
                                   List<ColumnCandidate> list,
                                   Hashtable<String, List<ColumnCandidate>> map,
                                   StringBuilder sb)
    {
        List<ColumnCandidate> dups = null;
        final String key = keyOf(candidate, sb);

        // Duplicate keys are kept: each key maps to the list of every candidate sharing it, while
        // the flat list keeps all candidates in visit order.
        if (map.containsKey(key))
            dups = map.get(key);
        else
        {
            dups = new ArrayList<ColumnCandidate>();
            map.put(key, dups);
        }

        // Add the name to the map
        dups.add(candidate);
        // And add the column name to the definition list
        list.add(candidate);
    }

    /**
     * Returns the key to be used in the map and to determine reference matches.
     */
    protected static String keyOf(ColumnCandidate cc, final StringBuilder sb)
    {
        // The builder is shared scratch space and is reset on every call; its contents are only
        // valid until the next call.
        sb.setLength(0);

        // A non-text "ID" collection with a parent is keyed by the parent name, e.g. parent
        // "Worker" gives "Worker_ID", to keep IDs of different parents apart.
        if (cc.name.equals("ID") && !isTextOnly(cc.element) && cc.element.isCollection() && cc.parent != null)
            sb.append(cc.parent.name).append("_").append(cc.name);
        else
            sb.append(cc.name);

        return sb.toString();
    }

    /**
     * Combine the names to form the given name.
     */
    protected static String combineNames(String a, String b)
    {
        // Equal names collapse to one, e.g. ("Name","Name") gives "Name"; otherwise "_Data" is
        // removed everywhere in a, e.g. ("Job_Data","Title") gives "Job_Title".
        if(a.equals(b))
        	return a;
        	
        a = a.replace("_Data", "");
        
        return a + "_" + b;
    }
}

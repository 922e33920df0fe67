package TeldeVo;

import java.util.ArrayList;
import java.util.Stack;

public class AggregateXmlCollector
{
    private ColumnDefinition2 definition;
    private String                        elementName;
    private int                           depth;

    /** Holds the aggregate values. */
    private ArrayList<String> values;

    /** Holds the attribute name/value pairs of each aggregate element. */
    private ArrayList<String[]> pairs;

    /**
     * Creates a new instance.
     *
     * @param  column definition metadata.
     */
    public AggregateXmlCollector(ColumnDefinition2 column)
    {
        definition  = column;
        values      = new ArrayList<String>();
        pairs       = new ArrayList<String[]>();

        // Uses the last path segment with the bsvc: prefix removed. Example: a/bsvc:Item gives
        // Item.
        String xpath = definition.getProperty("other:xpath");
        int last  = xpath.lastIndexOf('/');

        elementName = (last == -1) ? xpath : xpath.substring(last + 1);
        elementName = elementName.replace("bsvc:", "");
    }

    /**
     * Returns the list of values extracted from the aggregate.
     *
     * @return the list of values extracted from the aggregate.
     */
    public ArrayList<String> getValues()
    {
        return values;
    }

    /**
     * Returns the attribute name/value pairs of the aggregate elements.
     *
     * @return the attribute name/value pairs of the aggregate elements.
     */
    public ArrayList<String[]> getPairs()
    {
        return pairs;
    }

    /**
     * Parses a result aggregate.
     *
     * @param  xml Aggregate XML string.
     *
     * @throws ReportException The aggregate was not valid.
     */
    public void parseAggregate(String xml)
        throws ReportException
    {
        String xpath = definition.getProperty("other:xpath");

        // A second parse is allowed only when the xpath contains [x]; otherwise the IN operator is
        // reported as unsupported.
        if ((depth > 0) && !xpath.contains("[x]"))
        {
            throw ErrorBuilder.error(
                "Prompt [{0}] does not support the {1} operator.",
                definition.getName(),
                ComparisonNode.describeOperator(
                    ComparisonOperator.IN));
        }

        // The depth counter is never decremented, so any later call also goes through the [x]
        // check above.
        depth++;

        // Load the XML.

        ForwardingConnection connection = new ForwardingConnection();

        try
        {
            connection.setPath(xml);
        }
        catch (Exception ex)
        {
            String msg     = "Aggregate value for column [{0}] is not valid XML: {1}";
            String name    = definition.getName();

            throw SchemaException.wrap(
                ex,
                ErrorBuilder.create(msg, name, StringUtils.messageOf(ex)).build());
        }

        StringBuilder buffer = new StringBuilder();

        // Clean up state.

        values.clear();
        pairs.clear();

        // Extract the aggregate

        connection.setCatalog("/");

        String name = connection.getCatalog();

        // The root element must be Row (compared ignoring case) before any child is read.
        if (!StringUtils.equalsIgnoreCase(name, "Row"))
        {
            String msg = "Column [{0}] is a collection aggregate, expected root element {1} but found {2}";

            throw ErrorBuilder.error(
                msg,
                definition.getName(),
                "Row",
                name);
        }

        int count = connection.getIndexCount();

        // Child indexes are 1-based; each child adds one value and one entry to the pairs list.
        for (int ii = 1; ii <= count; ii++)
        {
            connection.setCatalog("[" + ii + "]");

            buffer.setLength(0);

            appendChildren(buffer, connection);

            values.add(buffer.toString());
        }
    }

    private void appendChildren(
        StringBuilder    root,
        ForwardingConnection connection)
        throws ReportException
    {
        // Check the current element is the correct one for the
        // aggregate and extract its attribute name/value pairs.

        String name = connection.getCatalog();

        if (!StringUtils.equalsIgnoreCase(name, elementName))
        {
            // The message uses {0} twice, so the expected element name appears in both places and
            // the found name is never shown.
            String msg = "Column [{0}] is an aggregate, expected container element {0} but found {1}";

            throw ErrorBuilder.error(
                msg,
                elementName,
                name);
        }

        // Stores names and values alternately, so each attribute takes two slots.
        String[] data = new String[connection.getParamCount() * 2];

        for (int ii=0;ii<connection.getParamCount();ii++)
        {
            data[ii * 2]     = connection.getParamName(ii);
            data[ii * 2 + 1] = connection.getParamMode(ii);
        }

        pairs.add(data);

        // Add any child elements, walking the tree depth first.

        Stack<Integer> index = new Stack<Integer>();
        Stack<Integer> level = new Stack<Integer>();
        Stack<String> catalog = new Stack<String>();

        // Iterative depth-first walk: index holds the next child position, level the child count
        // and catalog the open tag names at each depth.
        index.push(1);
        level.push(connection.getIndexCount());
        catalog.push(connection.getCatalog());

        while (!index.isEmpty())
        {
            int current = index.pop();

            // Once every child at this level is done, the walk moves to the parent; the closing
            // tag is skipped at the outermost level, whose element was never opened here.
            if (current > level.peek())
            {
                connection.setCatalog("..");

                level.pop();

                if (!level.isEmpty())
                {
                    root.append("</bsvc:").append(catalog.pop()).append(">");
                }

                continue;
            }

            // The next sibling is queued before descending, so the walk returns to it after the
            // child's subtree.
            index.push(current + 1);

            connection.setCatalog("[" + current + "]");

            catalog.push(connection.getCatalog());

            appendOpenTag(root, connection);

            String value = connection.getOwner();

            if (!StringUtils.isNullOrEmpty(value))
            {
                // Text is escaped and written after the opening tag and before any child elements.
                root.append(StringUtils.escapeXml(value));
            }

            index.push(1);
            level.push(connection.getIndexCount());
        }
    }

    /**
     * Appends the opening tag for a child element.
     *
     * @param buffer buffer to append.
     * @param connection connection.
     */
    private void appendOpenTag(
        StringBuilder    buffer,
        ForwardingConnection connection)
    {
        buffer.append("<bsvc:").append(connection.getCatalog());

        for (int ii=0;ii<connection.getParamCount();ii++)
        {
            buffer.append(" bsvc:")
                  .append(connection.getParamName(ii))
                  .append("=\"");

            buffer.append(StringUtils.escapeXml(connection.getParamMode(ii)));

            buffer.append("\"");
        }

        buffer.append(">");
    }
}

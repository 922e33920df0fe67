/*
 * Resolves a simple type against its deferred base on the first execute. The base's type and
 * description, and any length facets still at -1, are inherited, and enum values come from
 * whichever side defines them. of builds a definition for a type reference.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.List;

public class SimpleTypeDefinition extends AbstractStep
{    
    public List<String> enumValues = new ArrayList<String>();    
    public int lengthFacet = -1;
    public int maxLengthFacet = -1;
    public int minLengthFacet = -1;

    public DeferredValue pendingSource;        
    public XmlDataType baseType;

    @Override
    public void execute() throws ReportException
    {
        // closed is set before resolving, so repeat calls, including any made while pendingSource
        // runs, return at once.
        if (closed)
            return;

        closed = true;

        if (pendingSource == null)
            return;                

        pendingSource.run();

        // A reference backed by a definition passes its settings on; otherwise the reference's own
        // state becomes the base type.
        if (pendingSource.simpleDef != null)
        {
            baseType = pendingSource.simpleDef.baseType;

            if (StringUtils.isNullOrEmpty(detail))
                detail = pendingSource.simpleDef.detail;

            if (lengthFacet == -1)
                lengthFacet = pendingSource.simpleDef.lengthFacet;

            if (minLengthFacet == -1)
                minLengthFacet = pendingSource.simpleDef.minLengthFacet;

            if (maxLengthFacet == -1)
                maxLengthFacet = pendingSource.simpleDef.maxLengthFacet;

            // Enum values may come from this type or from its base, never from both. When only the
            // base has them, the list object is shared rather than copied.
            if (enumValues.size() > 0 && pendingSource.simpleDef.enumValues.size() > 0)
                throw SchemaException.create(XsdUtil.error(null, "In type '{0}', both type and base type have enum values", new Object[]{title}));

            if (enumValues.size() == 0)
                enumValues = pendingSource.simpleDef.enumValues;
        }
        else
            baseType = pendingSource.state;

        pendingSource = null;
    }

    /** The simple type a type reference resolves to: its definition, or one of the primitive type it names (string if none). */
    static SimpleTypeDefinition of(DeferredValue type) throws ReportException
    {
        if (type != null)
            type.run();
        if (type != null && type.simpleDef != null)
            return type.simpleDef;
        SimpleTypeDefinition primitive = new SimpleTypeDefinition();
        primitive.baseType = type == null || type.state == XmlDataType.XUnset ? XmlDataType.XString : type.state;
        return primitive;
    }
}

package TeldeVo;

import java.util.Vector;

public class ItemCollection
{
    private Vector<NamedItem> items = new Vector<NamedItem>();

    public ItemCollection add(NamedItem item)
    {
        items.add(item);
        return this;
    }

    public Vector<NamedItem> getItems()
    {
        return items;
    }

    /**
     * The name is normalized but the stored names are not. Each item's name and alias are compared
     * as stored, and a null name throws.
     */
    public boolean containsName(String name)
    {
        name = StringUtils.normalize(name);

        for (NamedItem item:items)
        {
            if (name.equals(item.getName()) || name.equals(item.getAlias()))
                return true;
        }

        return false;
    }

    /**
     * Returns the first item whose name or alias matches, or null if none does.
     */
    public NamedItem findByName(String name)
    {
        name = StringUtils.normalize(name);

        for (NamedItem item:items)
        {
            if (name.equals(item.getName()) || name.equals(item.getAlias()))
                return item;
        }

        return null;
    }
}

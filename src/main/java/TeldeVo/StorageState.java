/*
 * Mutable state for a storage layer: header items, counters, a byte block with its size, segment
 * lists, an index, the lastLsn list and a dirty flag. The helpers scan these lists linearly and
 * return -1, 0 or false when nothing matches.
 */
package TeldeVo;

class StorageState
{
    ObjectItemList header = new ObjectItemList();

    LongList counter = new LongList();

    ByteArrayBuilder block = new ByteArrayBuilder();
    int size = 0;
    SegmentList cursor = new SegmentList();
    LongList lastLsn = new LongList();

    boolean dirty = false;
    int flags = 0;

    SegmentList segments = new SegmentList();
    IndexList index = new IndexList();

    SegmentList pending = new SegmentList();

    // sums the sizes of all segments
    int totalSegmentSize()
    {
        int n = 0;
        for (int i=0;i<segments.size();i++)
            n += segments.get(i).length;

        return n;
    }

    int indexOfId(int id)
    {
        // Returns the position of the first index entry with this id.
        for (int i=0;i<index.size();i++)
            if (index.get(i).id == id)
                return i;

        return -1;
    }

    // last entry whose position has no index entry of that type, or 0
    long lastLsnOrZero()
    {
        if (lastLsn.isEmpty()) return 0;

        // Position i itself is passed as the type to look up.
        for (int i=lastLsn.size()-1;i>=0;i--)
            if (indexOfType(i) < 0)
                return lastLsn.get(i);

        return 0;
    }

    int indexOfType(int type)
    {
        for (int i=0;i<index.size();i++)
            if (index.get(i).type == type)
                return i;

        return -1;
    }

    boolean hasCreateSchemaSegment()
    {
        if (this.segments != null && this.segments.size() > 0)
        {
            final int b = this.segments.size();
            for (int i = 0; i < b; i++)
            {
                // Matches the fixed type code 116459265; a null or empty segment list gives false.
                if (this.segments.get(i).typeCode == 116459265L)
                {
                    return true;
                }
            }
        }

        return false;
    }
}

/*
 * Keeps a header table in one vector. Index 0 is a blank placeholder, indices 1 to 61 hold fixed
 * name/value pairs, and entries added later are inserted at index 62, so the newest sits first and
 * the oldest last. size counts only the added entries, each charged its name and value lengths
 * plus 32, and evict trims from the end against that count. Lookups walk the whole vector from
 * index 1, so an index above 61 refers to an added entry.
 */
package TeldeVo;

import java.util.Vector;

class HpackStaticTable {

    private Vector entries;

    /**
     * Only entries added through add() count here; the fixed entries from reset() never do.
     */
    private int size = 0;

    HpackStaticTable() {
        this.entries = new Vector();
        this.reset();
    }

    /**
     ** Reset to the static table entries.
     */
    public void reset() {
        this.size = 0;
        this.entries.clear();

        // Placeholder that puts the first real entry at index 1; findEntry and findName start at 1
        // and never return it.
        this.entries.add(new HeaderField("", ""));
        this.entries.add(new HeaderField(":authority", ""));
        this.entries.add(new HeaderField(":method", "GET"));
        this.entries.add(new HeaderField(":method", "POST"));
        this.entries.add(new HeaderField(":path", "/"));
        this.entries.add(new HeaderField(":path", "/index.html"));
        this.entries.add(new HeaderField(":scheme", "http"));
        this.entries.add(new HeaderField(":scheme", "https"));
        this.entries.add(new HeaderField(":status", "200"));
        this.entries.add(new HeaderField(":status", "204"));
        this.entries.add(new HeaderField(":status", "206"));
        this.entries.add(new HeaderField(":status", "304"));
        this.entries.add(new HeaderField(":status", "400"));
        this.entries.add(new HeaderField(":status", "404"));
        this.entries.add(new HeaderField(":status", "500"));
        this.entries.add(new HeaderField("accept-charset", ""));
        this.entries.add(new HeaderField("accept-encoding", "gzip, deflate"));
        this.entries.add(new HeaderField("accept-language", ""));
        this.entries.add(new HeaderField("accept-ranges", ""));
        this.entries.add(new HeaderField("accept", ""));
        this.entries.add(new HeaderField("access-control-allow-origin", ""));
        this.entries.add(new HeaderField("age", ""));
        this.entries.add(new HeaderField("allow", ""));
        this.entries.add(new HeaderField("authorization", ""));
        this.entries.add(new HeaderField("cache-control", ""));
        this.entries.add(new HeaderField("content-disposition", ""));
        this.entries.add(new HeaderField("content-encoding", ""));
        this.entries.add(new HeaderField("content-language", ""));
        this.entries.add(new HeaderField("content-length", ""));
        this.entries.add(new HeaderField("content-location", ""));
        this.entries.add(new HeaderField("content-range", ""));
        this.entries.add(new HeaderField("content-type", ""));
        this.entries.add(new HeaderField("cookie", ""));
        this.entries.add(new HeaderField("date", ""));
        this.entries.add(new HeaderField("etag", ""));
        this.entries.add(new HeaderField("expect", ""));
        this.entries.add(new HeaderField("expires", ""));
        this.entries.add(new HeaderField("from", ""));
        this.entries.add(new HeaderField("host", ""));
        this.entries.add(new HeaderField("if-match", ""));
        this.entries.add(new HeaderField("if-modified-since", ""));
        this.entries.add(new HeaderField("if-none-match", ""));
        this.entries.add(new HeaderField("if-range", ""));
        this.entries.add(new HeaderField("if-unmodified-since", ""));
        this.entries.add(new HeaderField("last-modified", ""));
        this.entries.add(new HeaderField("link", ""));
        this.entries.add(new HeaderField("location", ""));
        this.entries.add(new HeaderField("max-forwards", ""));
        this.entries.add(new HeaderField("proxy-authenticate", ""));
        this.entries.add(new HeaderField("proxy-authorization", ""));
        this.entries.add(new HeaderField("range", ""));
        this.entries.add(new HeaderField("referer", ""));
        this.entries.add(new HeaderField("refresh", ""));
        this.entries.add(new HeaderField("retry-after", ""));
        this.entries.add(new HeaderField("server", ""));
        this.entries.add(new HeaderField("set-cookie", ""));
        this.entries.add(new HeaderField("strict-transport-security", ""));
        this.entries.add(new HeaderField("transfer-encoding", ""));
        this.entries.add(new HeaderField("user-agent", ""));
        this.entries.add(new HeaderField("vary", ""));
        this.entries.add(new HeaderField("via", ""));
        this.entries.add(new HeaderField("www-authenticate", ""));
    }

    /**
     ** Get the entry at the index.
     */
    public HeaderField get(int order) {
        // The index is used as is: 0 gives the placeholder, and an index past the end makes
        // Vector.get throw ArrayIndexOutOfBoundsException.
        return (HeaderField)entries.get(order);
    }

    /**
     ** Evict dynamic table items until size is met.
     */
    public void evict(int size) {
        // Removes the last, oldest entry until the count is at most the limit. For example, adding
        // a 40-charge entry and then a 34-charge one gives 74; evict(40) removes the older
        // 40-charge entry from the end and stops at 34, and evict(0) removes every added entry.
        while (this.size > size) {
            // evict the last item from the vector
            int index = this.entries.size() - 1;
            HeaderField field = (HeaderField)this.entries.get(index);

            this.entries.remove(index);
            // The charge is computed as in add(), which keeps size equal to the sum over the added
            // entries still held.
            this.size -= field.getName().length() + field.getValue().length() + 32;
        }
    }

    /**
     ** Add item to the table
     */
    public void add(String name, String value) {
        // Inserting at 62 shifts older added entries up by one; add("x","y") puts the pair at 62
        // and adds 1 + 1 + 32 = 34 to size. add never evicts, so a caller keeping a limit calls
        // evict separately.
        this.entries.add(62, new HeaderField(name, value));
        this.size += name.length() + value.length() + 32;
    }

    /**
     ** Search for a field
     */
    public int findEntry(HeaderField field) {
        int items = this.entries.size();

        // Name and value must both be equal; the lowest matching index wins, so a fixed entry is
        // found before an equal added one, and -1 means no match.
        for (int i = 1; i < items; i++) {
            if (((HeaderField)this.entries.get(i)).getName().equals(field.getName()) &&
                ((HeaderField)this.entries.get(i)).getValue().equals(field.getValue()))
                return i;
        }

        return -1;
    }

    /**
     ** Search for a field
     */
    public int findName(String mode) {
        int ret = -1;
        int items = this.entries.size();

        // Returns the lowest index whose name equals the argument, whatever its value; for
        // ":method" that is 2, the GET entry.
        for (int i = 1; i < items; i++) {
            if (((HeaderField)this.entries.get(i)).getName().equals(mode))
                return i;
        }

        return ret;
    }

} // HpackStaticTable

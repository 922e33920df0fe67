/*
 * Keeps a text value together with two ordered tables, replacements and defaults, each held as
 * parallel key and value lists. Entries are appended, lookups scan from the start and return the
 * first match, and the copy methods export keys or values into a caller's list. reset empties
 * everything, sets the modified flag back to false and sets the position back to -1.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.List;

class KeyValueTable {
    private List<String> aKeyList;
    private List<String> aValueList;
    private List<String> aDefaultKeyList;
    private List<String> aDefaultValueList;
    private ByteArrayBuilder value;
    private boolean isModified;
    private int aPosition;

    public KeyValueTable() {
        super();
        this.aKeyList = new ArrayList<String>();
        this.aValueList = new ArrayList<String>();
        this.aDefaultKeyList = new ArrayList<String>();
        this.aDefaultValueList = new ArrayList<String>();
        this.value = new ByteArrayBuilder();
        this.isModified = false;
        this.aPosition = -1;
        this.reset();
    }

    public void reset() {
        this.aKeyList.clear();
        this.aValueList.clear();
        this.aDefaultKeyList.clear();
        this.aDefaultValueList.clear();
        this.value.clear();
        this.isModified = false;
        this.aPosition = -1;
    }

    public String getText() {
        return this.value.decode();
    }

    public void setText(String text) {
        this.value.setString(text);
    }

    public boolean isModified() {
        return this.isModified;
    }

    public void setModified(boolean modified) {
        this.isModified = modified;
    }

    /**
     * Duplicate keys are allowed, but lookup never returns a later entry with the same key,
     * because the scan stops at the first match.
     */
    public void addReplacement(String key, String replacement) {
        this.aKeyList.add(key);
        this.aValueList.add(replacement);
    }

    public void addDefault(String key, String defaultValue) {
        this.aDefaultKeyList.add(key);
        this.aDefaultValueList.add(defaultValue);
    }

    /**
     * Only the replacement lists are searched. On a miss, result is left untouched and false is
     * returned.
     */
    public boolean lookup(String key, ByteArrayBuilder result) {
        return KeyValueTable.lookupIn(this.aKeyList, this.aValueList, key, result);
    }

    public static boolean lookupIn(List<String> keys, List<String> values, String key, ByteArrayBuilder result) {
        // found starts true and is cleared only when the scan runs past the end, so a true result
        // always leaves index on the matching entry.
        boolean found = true;
        ByteArrayBuilder wanted = new ByteArrayBuilder();
        wanted.setString(key);
        int index = 0;
        do {
            if(index < keys.size()) {
                // The key is compared with String.equals after a round trip through
                // ByteArrayBuilder, so the match is case-sensitive.
                if(!wanted.decode().equals(keys.get(index))) {
                    ++index;
                    continue;
                }
            }
            else {
                found = false;
            }

            break;
        }
        while(true);

        if(found) {
            result.setString(values.get(index));
        }

        return found;
    }

    /**
     * Same scan as lookupIn, but over the default lists only; result changes only on a match.
     */
    public boolean lookupDefault(String key, ByteArrayBuilder result) {
        ByteArrayBuilder wanted = new ByteArrayBuilder();
        wanted.setString(key);
        int index = 0;
        boolean found = false;
        do {
            if(index < this.aDefaultKeyList.size()) {
                if(!wanted.decode().equals(this.aDefaultKeyList.get(index))) {
                    ++index;
                    continue;
                }
            }
            else {
                break;
            }

            found = true;
            result.setString(this.aDefaultValueList.get(index));
            break;
        }
        while(true);

        return found;
    }

    // Compares keys with everything up to and including the first ':' removed
    public boolean lookupWithPrefix(String key, ByteArrayBuilder result) {
        ByteArrayBuilder wanted = new ByteArrayBuilder();
        ByteArrayBuilder candidate = new ByteArrayBuilder();
        boolean found = false;
        wanted.setString(key);
        // Only the first ':' counts, so 'a:b:c' is compared as 'b:c'. With this rule, 'x:name'
        // finds a default stored as 'name' or as 'y:name'.
        int colon = wanted.decode().indexOf(":");
        if(colon >= 0) {
            wanted.removeRange(0, colon + 1);
        }

        int index;
        for(index = 0; index < this.aDefaultKeyList.size(); ++index) {
            candidate.setString(this.aDefaultKeyList.get(index));
            colon = candidate.decode().indexOf(":");
            if(colon >= 0) {
                candidate.removeRange(0, colon + 1);
            }

            if(wanted.decode().equals(candidate.decode())) {
                found = true;
                result.setString(this.aDefaultValueList.get(index));
                break;
            }
        }

        return found;
    }

    public int getPosition() {
        return this.aPosition;
    }

    public void setPosition(int position) {
        this.aPosition = position;
    }

    public void copyAddedTo(List<String> target) {
        this.copyAddedTo(target, false);
    }

    public void copyDefaultsTo(List<String> target) {
        int index;
        // Adds each replacement value that is not yet in target. indexOf uses equals and scans the
        // whole target on each pass.
        for(index = 0; index < this.aValueList.size(); ++index) {
            if(target.indexOf(this.aValueList.get(index)) == -1) {
                target.add(this.aValueList.get(index));
            }
        }
    }

    public void copyAddedTo(List<String> target, boolean skipExisting) {
        int index;
        for(index = 0; index < this.aKeyList.size(); ++index) {
            // With skipExisting, a key already in target, or one added earlier in this loop, is
            // not added again. Without it, duplicates are appended as they come.
            if(skipExisting) {
                if(target.indexOf(this.aKeyList.get(index)) == -1) {
                    target.add(this.aKeyList.get(index));
                }
            }
            else {
                target.add(this.aKeyList.get(index));
            }
        }
    }

    public void copyAddedDefaultsTo(List<String> target) {
        int index;
        for(index = 0; index < this.aDefaultKeyList.size(); ++index) {
            target.add(this.aDefaultKeyList.get(index));
        }
    }

    @Override
    public String toString() {
        // Builds the text, then ': ', then the key list in List.toString form, for example 'abc:
        // [k1, k2]'.
        ByteArrayBuilder text = new ByteArrayBuilder();
        text.setString(this.value.decode());
        text.appendString(": ");
        text.appendString(this.aKeyList.toString());
        return text.decode();
    }
}

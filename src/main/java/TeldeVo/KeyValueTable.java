package TeldeVo;

/**
 * Holds replacement pairs and default pairs as parallel key and value lists; an index in one list
 * matches the same index in its partner.
 */
class KeyValueTable {
    private StringList aKeyList;
    private StringList aValueList;
    private StringList aDefaultKeyList;
    private StringList aDefaultValueList;
    private TextBuffer value;
    private boolean isModified;
    private int aPosition;

    public KeyValueTable() {
        super();
        this.aKeyList = new StringList();
        this.aValueList = new StringList();
        this.aDefaultKeyList = new StringList();
        this.aDefaultValueList = new StringList();
        this.value = new TextBuffer();
        this.isModified = false;
        // A position of -1 marks that no position has been set; reset restores it.
        this.aPosition = -1;
        this.reset();
    }

    public void reset() {
        this.aKeyList.b();
        this.aValueList.b();
        this.aDefaultKeyList.b();
        this.aDefaultValueList.b();
        this.value.c();
        this.isModified = false;
        this.aPosition = -1;
    }

    public String getText() {
        return this.value.a();
    }

    public void setText(String text) {
        this.value.b(text);
    }

    public boolean isModified() {
        return this.isModified;
    }

    public void setModified(boolean modified) {
        this.isModified = modified;
    }

    /**
     * Duplicate keys are kept; lookups return the first match.
     */
    public void addReplacement(String key, String replacement) {
        this.aKeyList.a(key);
        this.aValueList.a(replacement);
    }

    public void addDefault(String key, String defaultValue) {
        this.aDefaultKeyList.a(key);
        this.aDefaultValueList.a(defaultValue);
    }

    public boolean lookup(String key, TextBuffer result) {
        return KeyValueTable.lookupIn(this.aKeyList, this.aValueList, key, result);
    }

    /**
     * Linear search for the first equal key; result is written only on a hit and left untouched on
     * a miss.
     */
    public static boolean lookupIn(StringList keys, StringList values, String key, TextBuffer result) {
        boolean found = true;
        TextBuffer wanted = new TextBuffer();
        wanted.b(key);
        int index = 0;
        // Loop ends on the first match or when index reaches the list size, where found becomes
        // false.
        do {
            if(index < keys.a()) {
                if(!wanted.equals(keys.a(index))) {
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
            result.b(values.a(index));
        }

        return found;
    }

    public boolean lookupDefault(String key, TextBuffer result) {
        TextBuffer wanted = new TextBuffer();
        wanted.b(key);
        int index = 0;
        boolean found = false;
        do {
            if(index < this.aDefaultKeyList.a()) {
                if(!wanted.equals(this.aDefaultKeyList.a(index))) {
                    ++index;
                    continue;
                }
            }
            else {
                break;
            }

            found = true;
            result.b(this.aDefaultValueList.a(index));
            break;
        }
        while(true);

        return found;
    }

    // Compares keys with everything up to and including the first ':' removed
    public boolean lookupWithPrefix(String key, TextBuffer result) {
        TextBuffer wanted = new TextBuffer();
        TextBuffer candidate = new TextBuffer();
        boolean found = false;
        wanted.b(key);
        // Example: "tbl:NAME" is compared as "NAME"; a key without a colon is compared whole.
        int colon = wanted.g(":");
        if(colon >= 0) {
            wanted.c(colon + 1);
        }

        int index;
        for(index = 0; index < this.aDefaultKeyList.a(); ++index) {
            candidate.b(this.aDefaultKeyList.a(index));
            colon = candidate.g(":");
            if(colon >= 0) {
                candidate.c(colon + 1);
            }

            if(wanted.equals(candidate.a())) {
                found = true;
                result.b(this.aDefaultValueList.a(index));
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

    /**
     * Appends every replacement key, duplicates included.
     */
    public void copyAddedTo(StringList target) {
        this.copyAddedTo(target, false);
    }

    /**
     * Copies replacement values, not default values, and skips any already in target.
     */
    public void copyDefaultsTo(StringList target) {
        int index;
        for(index = 0; index < this.aValueList.a(); ++index) {
            if(target.b(this.aValueList.a(index)) == -1) {
                target.a(this.aValueList.a(index));
            }
        }
    }

    public void copyAddedTo(StringList target, boolean skipExisting) {
        int index;
        for(index = 0; index < this.aKeyList.a(); ++index) {
            if(skipExisting) {
                if(target.b(this.aKeyList.a(index)) == -1) {
                    target.a(this.aKeyList.a(index));
                }
            }
            else {
                target.a(this.aKeyList.a(index));
            }
        }
    }

    public void copyAddedDefaultsTo(StringList target) {
        int index;
        for(index = 0; index < this.aDefaultKeyList.a(); ++index) {
            target.a(this.aDefaultKeyList.a(index));
        }
    }

    @Override
    public String toString() {
        TextBuffer text = new TextBuffer();
        text.b(this.value.toString());
        text.a(": ");
        text.a(this.aKeyList.toString());
        return text.toString();
    }
}

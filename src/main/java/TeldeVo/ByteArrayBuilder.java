/*
 * Accumulates bytes in a reusable array: buf holds the data and size counts the live leading
 * bytes, so length(), toArray() and the instance searches only see buf[0..size). Appends, inserts
 * and replacements call ensureCapacity before copying, and it swaps in a larger array when needed,
 * while reset() and setCapacity() go back to an array of the configured capacity. The static
 * helpers compare and search plain byte arrays, and the instance searches delegate to them bounded
 * by size. Strings enter and leave through HexUtil using the charset field that setCharset sets.
 */
package TeldeVo;

class ByteArrayBuilder {

    /**
     * Length that reset() reallocates to; the constructors set it and setCapacity changes it, and
     * buf may grow past it until the next reset.
     */
    private int capacity;

    private byte[] buf;
    private int size;
    /**
     * Chooses the growth rule in ensureCapacity: false sizes the new array to the need plus a
     * quarter, true doubles from the current array length until it fits.
     */
    private boolean growable = false;

    public void setGrowable(boolean growable) {
        this.growable = growable;
    }

    ByteArrayBuilder() {
        this(256);
    }

    ByteArrayBuilder(byte[] buf) {
        this(buf, 0, buf.length);
    }

    /**
     * Starts from a 256-byte array; setContent copies into it when len is under 256 and otherwise
     * replaces it with an exact-length copy of the range.
     */
    ByteArrayBuilder(byte[] buf, int off, int len) {
        this(256);
        setContent(buf, off, len);
    }

    ByteArrayBuilder(int capacity) {
        this.buf = new byte[capacity];
        this.capacity = capacity;
    }

    private String charset;

    public ByteArrayBuilder setCharset(String charset) {
        this.charset = charset;
        return this;
    }

    /**
     * Empties the builder and, if growth left buf a different length than capacity, replaces it
     * with a fresh array of capacity bytes; clear() keeps the grown array instead.
     */
    public void reset() {
        this.size = 0;
        if (this.buf.length != this.capacity) {
            this.buf = new byte[this.capacity];
        }
    }

    public void clear() {
        this.size = 0;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
        reset();
    }

    public ByteArrayBuilder setContent(byte[] data, int off, int len) {
        // The current array is reused only when strictly longer than len; an equal or larger len
        // gets an array exactly len long, copied by HexUtil.copyOf from data[off..off+len).
        if (this.buf.length > len) {
            System.arraycopy(data, off, this.buf, 0, len);
        } else {
            this.buf = HexUtil.copyOf(data, off, len);
        }
        this.size = len;
        return this;
    }

    public ByteArrayBuilder setContent(byte[] data, int len) {
        return setContent(data, 0, len);
    }

    public ByteArrayBuilder setContent(byte[] data) {
        return setContent(data, data.length);
    }

    public ByteArrayBuilder setString(String s) {
        return setContent(HexUtil.getBytes(s, this.charset));
    }

    /**
     * On an empty builder this replaces the content, possibly swapping buf; otherwise it appends,
     * so b always ends up after any existing bytes.
     */
    public ByteArrayBuilder assign(byte[] b) {
        if (this.size == 0) {
            return setContent(b);
        } else {
            return append(b);
        }
    }

    /**
     * end is an exclusive index, so the setContent branch turns it into a length while append
     * takes it as is.
     */
    public ByteArrayBuilder assign(byte[] b, int off, int end) {
        if (this.size == 0) {
            return setContent(b, off, end - off);
        } else {
            return append(b, off, end);
        }
    }

    public ByteArrayBuilder appendString(String s) throws ErrorCodeException {
        return append(HexUtil.getBytes(s, this.charset));
    }

    public ByteArrayBuilder append(byte[] data) {
        return append(data, 0, data.length);
    }

    public ByteArrayBuilder append(byte[] data, int len) {
        return append(data, 0, len);
    }

    /**
     * end is exclusive: append(data, 2, 5) copies data[2], data[3] and data[4] and grows size by
     * 3. A null array is ignored and the builder is returned unchanged.
     */
    public ByteArrayBuilder append(byte[] data, int off, int end) {
        if (null != data) {
            int len = end - off;
            ensureCapacity(len);
            System.arraycopy(data, off, this.buf, this.size, len);
            this.size += len;
        }
        return this;
    }

    public ByteArrayBuilder appendInt(int n) {
        return append(HexUtil.packInt(n, 4));
    }

    public ByteArrayBuilder appendInts(int n, int i) {
        return append(HexUtil.packInt(n, i));
    }

    public ByteArrayBuilder appendLong(long n) {
        return append(HexUtil.packLong(n, 8));
    }

    public ByteArrayBuilder appendByte(byte b) {
        ensureCapacity(1);
        this.buf[this.size++] = b;
        return this;
    }

    /**
     * Shifts the bytes after end left over [off, end) and shrinks size; invalid or empty ranges
     * leave everything as is. Example: size 10, removeRange(2, 5) copies buf[5..10) to buf[2..7)
     * and size becomes 7.
     */
    public ByteArrayBuilder removeRange(int off, int end) {
        if (0 <= off && off < end && end <= this.size) {
            System.arraycopy(this.buf, end, this.buf, off, this.size - end);
            this.size -= (end - off);
        }
        return this;
    }

    /**
     * Appends b first so ensureCapacity makes room and size grows, then, if off lies inside the
     * new size, moves the old tail [off, oldSize) right by b.length and writes b at off. Example:
     * "ABCD" with "XY" at 1 becomes "ABCDXY", then "ABCBCD", then "AXYBCD". With off outside that
     * range the bytes stay appended at the end.
     */
    public ByteArrayBuilder insert(byte[] b, int off) {
        int size = this.size;
        append(b);
        if (0 <= off && off < this.size) {
            System.arraycopy(this.buf, off, this.buf, off + b.length, size - off);
            System.arraycopy(b, 0, this.buf, off, b.length);
        }
        return this;
    }

    public ByteArrayBuilder removeFrom(int off) {
        return removeRange(off, this.size);
    }

    /**
     * Replaces each occurrence of oldValue at or after off, left to right; the search resumes just
     * past each inserted newValue, so replaced text is not matched again. For each hit the tail
     * slides from the old match end to the new end, newValue is written, then size changes by
     * delta. Example: "aXb" replacing X with "YY": start 1, tail 2, end 3, delta 1, "b" moves to
     * index 3, giving "aYYb" with size 4.
     */
    public ByteArrayBuilder replaceAll(byte[] oldValue, byte[] newValue, int off) {
        if (0 <= off && off < this.size) {
            int tail;
            int start;
            while ((start = indexOf(oldValue, off)) != -1) {
                tail = start + oldValue.length;
                int end = start + newValue.length;
                int delta = end - tail;
                ensureCapacity(delta);
                System.arraycopy(this.buf, tail, this.buf, end, this.size - tail);
                System.arraycopy(newValue, 0, this.buf, start, newValue.length);
                off = end;
                this.size += delta;
            }
        }
        return this;
    }

    public ByteArrayBuilder replaceAll(byte[] oldValue, byte[] newValue) {
        return replaceAll(oldValue, newValue, 0);
    }

    /**
     * len is the count of extra bytes, so the target is size + len. Non-growable: a target of 100
     * allocates 125. Growable with a 64-byte array: doubles to 128 and stops. Only the size live
     * bytes are copied across, and heap exhaustion is rethrown as ErrorCodeException.
     */
    private void ensureCapacity(int len) {
        len += this.size;
        if (this.buf.length < len) {
            int capacity = len + len / 4;
            if (this.growable) {
                for (capacity = this.buf.length; capacity < len; capacity *= 2) {
                }
            }
            try {
                byte[] buf2 = new byte[capacity];
                System.arraycopy(this.buf, 0, buf2, 0, this.size);
                this.buf = buf2;
            } catch(OutOfMemoryError e) {
                throw new ErrorCodeException("Java heap space out of memory.");
            }
        }
    }

    public boolean startsWith(byte[] prefix) {
        if (this.size < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (this.buf[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean startsWith(byte[] data, byte[] prefix) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean endsWith(byte[] source, byte[] suffix) {
        if (source.length < suffix.length) {
            return false;
        }
        // i counts back from the end of both arrays, so the last suffix byte is compared with the
        // last source byte first.
        for (int i = 1; i <= suffix.length; i++) {
            if (source[source.length - i] != suffix[suffix.length - i]) {
                return false;
            }
        }
        return true;
    }

    public static int indexOf(byte[] source, byte[] target, int off) {
        return indexOf(source, target, off, source.length);
    }

    /**
     * last is one past the final start that still leaves room for target before end; an empty
     * target or one longer than the range gives -1. Example: end 10 and target length 3 give last
     * 8, so starts off..7 are tried, and the inner loop runs only when the first byte matches.
     */
    public static int indexOf(byte[] source, byte[] target, int off, int end) {
        int last = end - target.length + 1;
        if (target.length == 0 || last < 0) {
            return -1;
        }
        byte first = target[0];
        for (int start = off; start < last; start++) {
            if (source[start] == first) {
                int i = 1;
                for (; i < target.length; i++) {
                    if (source[start + i] != target[i]) {
                        break;
                    }
                }
                if (i >= target.length) {
                    return start;
                }
            }
        }
        return -1;
    }

    public static int indexOf(byte[] source, byte[] target) {
        return indexOf(source, target, 0, source.length);
    }

    /**
     * Bounded by size, so stale bytes past the live content never match.
     */
    public int indexOf(byte[] target, int off) {
        return indexOf(this.buf, target, off, this.size);
    }

    /**
     * end is passed as given, unlike the overloads that stop at size.
     */
    public int indexOf(byte[] target, int off, int end) {
        return indexOf(this.buf, target, off, end);
    }

    public int indexOf(byte[] target) {
        return indexOf(this.buf, target, 0, this.size);
    }

    /**
     * Scans backwards: the first candidate start is off minus (target length - 1), so a match
     * starting there ends exactly at off, and to is an exclusive lower bound, with -1 letting
     * index 0 be tried. Example: off 9 and target length 3 start at 7 and move down. If target
     * cannot fit before off, the result is -1.
     */
    public static int lastIndexOf(byte[] source, byte[] target, int off, int to) {
        int start = off - (target.length - 1);
        if (start < 0) {
            return -1;
        }
        byte first = target[0];
        for (int end = start; end > to; end--) {
            if (source[end] == first) {
                int i = 1;
                for (; i < target.length; i++) {
                    if (source[end + i] != target[i]) {
                        break;
                    }
                }
                if (i >= target.length) {
                    return end;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOf(byte[] source, byte[] target) {
        return lastIndexOf(source, target, source.length - 1, -1);
    }

    /**
     * Searches back from the last live byte.
     */
    public int lastIndexOf(byte[] target) {
        return lastIndexOf(this.buf, target, this.size - 1, -1);
    }

    public byte byteAt(int off) {
        return this.buf[off];
    }

    /**
     * Returns a copy trimmed to size.
     */
    public byte[] toArray() {
        byte[] data = new byte[this.size];
        System.arraycopy(this.buf, 0, data, 0, this.size);
        return data;
    }

    /**
     * end is exclusive and is not limited to size.
     */
    public byte[] copyRange(int off, int end) {
        byte[] data = new byte[end - off];
        System.arraycopy(this.buf, off, data, 0, end - off);
        return data;
    }

    public byte[] copyFrom(int off) {
        return copyRange(off, this.size);
    }

    public int length() {
        return this.size;
    }

    /**
     * Exposes the backing array itself: bytes past length() are unused capacity, and a later
     * growth may swap in a different array.
     */
    public byte[] buffer() {
        return this.buf;
    }

    /**
     * A null on either side compares unequal, even when both are null.
     */
    public static boolean contentEquals(byte[] a, byte[] b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Negative offsets are clamped to 0, and a region that runs past either array gives false
     * rather than an exception.
     */
    public static boolean regionMatches(byte[] a, int aOff, byte[] b, int bOff, int len) {
        if (a == null || b == null) {
            return false;
        }
        if (aOff < 0) {
            aOff = 0;
        }
        if (bOff < 0) {
            bOff = 0;
        }
        if (a.length - aOff < len || b.length - bOff < len) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (a[aOff + i] != b[bOff + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Renders the live bytes as hex text through HexUtil; decode() is the call that turns them
        // into characters.
        return HexUtil.toHex(this.buf, 0, this.size);
    }

    /**
     * end is exclusive; the range is decoded with the charset field.
     */
    public String substring(int off, int end) {
        return HexUtil.newString(this.buf, off, end - off, this.charset);
    }

    public String decode() throws ErrorCodeException {
        return HexUtil.newString(this.buf, 0, this.size, this.charset);
    }

}

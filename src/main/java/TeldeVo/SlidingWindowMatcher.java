/*
 * Finds earlier occurrences of the bytes at the current position within a sliding window and
 * reports them as (length, distance) pairs for an LZ-style encoder. Hash tables map a position's
 * first bytes to the latest position starting with them. A binary tree with one node per window
 * slot orders earlier positions by the bytes that follow them. setLevel, then configure, must run
 * before searching. Each call to findMatches or skipBytes inserts one position and advances.
 */
package TeldeVo;

import java.io.IOException;

public class SlidingWindowMatcher extends JsonStreamBase {
    /**
     * Holds two links per window slot: slot*2 points into the subtree of smaller strings and
     * slot*2+1 into the subtree of larger ones; 0 means none.
     */
    int[] tree;

    /**
     * In fast mode the table holds 1024 entries for the 2-byte hash, then 65536 for the 3-byte
     * hash, then the main table starting at hashOffset 66560; otherwise it holds one table of
     * 65536 entries at offset 0.
     */
    int[] hash;

    /**
     * In the two-byte mode the hash is exactly the first two bytes, so every candidate shares them
     * and comparison starts at index 2.
     */
    int matchSkip;

    int hashMask;

    int cyclePos;

    boolean fastMode;

    int minLen;

    int niceLength;

    int depth;

    int dictSize;

    int hashSize;

    int hashOffset;

    public SlidingWindowMatcher() {
        dictSize = 0;
        depth = 255;
        hashSize = 0;
        fastMode = true;
        matchSkip = 0;
        minLen = 4;
        hashOffset = 66560;
    }

    public void setLevel(int level) {
        // Levels above 2 use the 4-byte hash layout; any other level uses the exact 2-byte hash.
        fastMode = (level > 2);
        if (fastMode) {
            matchSkip = 0;
            minLen = 4;
            hashOffset = 66560;
        } else {
            matchSkip = 2;
            minLen = 3;
            hashOffset = 0;
        }
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        for (int i = 0; i < hashSize; i++)
            hash[i] = 0;
        cyclePos = 0;
        reduceOffsets(-1);
    }

    @Override
    public void advance() throws IOException {
        cyclePos++;
        if (cyclePos >= dictSize)
            cyclePos = 0;
        super.advance();
        if (pos == 1073741823)
            rebase();
    }

    public boolean configure(int historySize, int keepAddBefore, int matchMaxLen,
                             int keepAddAfter) {
        if (historySize > 1073741567)
            return false;
        // Bounds how many tree nodes one search visits; for example, matchMaxLen 64 gives 16 + 32
        // = 48.
        depth = 16 + (matchMaxLen >> 1);
        super.create(historySize + keepAddBefore, matchMaxLen + keepAddAfter, (historySize + keepAddBefore + matchMaxLen + keepAddAfter) / 2 + 256);
        this.niceLength = matchMaxLen;
        int cyclicSize = historySize + 1;
        if (dictSize != cyclicSize) {
            dictSize = cyclicSize;
            tree = new int[dictSize * 2];
        }
        int newHashSize = 65536;
        if (fastMode) {
            // Smears the top bit of historySize - 1 downward, halves the result and keeps at least
            // 16 bits. For historySize 1 MiB this goes 0xFFFFF, then 0x7FFFF, so hashMask is
            // 0x7FFFF and the table has 524288 + 66560 entries.
            int mask = historySize - 1;
            mask |= mask >> 1;
            mask |= mask >> 2;
            mask |= mask >> 4;
            mask |= mask >> 8;
            mask >>= 1;
            mask |= 0xFFFF;
            if (mask > 16777216)
                mask >>= 1;
            hashMask = mask;
            mask++;
            newHashSize = mask + hashOffset;
        }
        // Arrays are reallocated only when a size changes; otherwise their old contents stay until
        // reset clears the hash.
        if (newHashSize != hashSize) {
            hashSize = newHashSize;
            hash = new int[hashSize];
        }
        return true;
    }

    // Binary-tree match search; writes (length, distance - 1) pairs and returns the number of ints written.
    public int findMatches(int[] distances) throws IOException {
        int lenLimit;
        // Near the end of input a match may not run past streamPos; if fewer than minLen bytes
        // remain, which is fewer than the hashing reads, the position is only skipped.
        if (pos + niceLength <= streamPos) {
            lenLimit = niceLength;
        } else {
            lenLimit = streamPos - pos;
            if (lenLimit < minLen) {
                advance();
                return 0;
            }
        }
        int offset = 0;
        int matchMinPos = (pos > dictSize) ? (pos - dictSize) : 0;
        int cur = bufferOffset + pos;
        int maxLen = 1;
        int hash2Value = 0;
        int hash3Value = 0;
        int hashValue;
        if (fastMode) {
            hashValue = CRC_TABLE[bufferBase[cur] & 0xFF] ^ bufferBase[cur + 1] & 0xFF;
            hash2Value = hashValue & 0x3FF;
            hashValue ^= (bufferBase[cur + 2] & 0xFF) << 8;
            hash3Value = hashValue & 0xFFFF;
            hashValue ^= CRC_TABLE[bufferBase[cur + 3] & 0xFF] << 5;
            hashValue &= hashMask;
        } else {
            hashValue = (bufferBase[cur] & 0xFF ^ (bufferBase[cur + 1] & 0xFF) << 8);
        }
        int curMatch = hash[hashOffset + hashValue];
        if (fastMode) {
            int curMatch2 = hash[hash2Value];
            int curMatch3 = hash[1024 + hash3Value];
            hash[hash2Value] = pos;
            hash[1024 + hash3Value] = pos;
            // With byte 0 equal, an equal 10-bit hash forces byte 1 to be equal, because its low 8
            // bits are CRC_TABLE[b0] xor b1; in the same way the 16-bit hash then fixes byte 2, so
            // these lengths are exact.
            if (curMatch2 > matchMinPos && bufferBase[bufferOffset + curMatch2] == bufferBase[cur]) {
                maxLen = 2;
                distances[offset++] = 2;
                distances[offset++] = pos - curMatch2 - 1;
            }
            if (curMatch3 > matchMinPos && bufferBase[bufferOffset + curMatch3] == bufferBase[cur]) {
                // If both hashes found the same earlier position, only its longer, 3-byte pair is
                // kept.
                if (curMatch3 == curMatch2)
                    offset -= 2;
                maxLen = 3;
                distances[offset++] = 3;
                distances[offset++] = pos - curMatch3 - 1;
                curMatch2 = curMatch3;
            }
            // If the best short candidate is also the main chain head, its pair is dropped and
            // maxLen is reset, so the tree walk reports that candidate at its full length.
            if (offset != 0 && curMatch2 == curMatch) {
                offset -= 2;
                maxLen = 1;
            }
        }
        hash[hashOffset + hashValue] = pos;
        int ptr0 = (cyclePos << 1) + 1;
        int ptr1 = cyclePos << 1;
        int len0 = matchSkip;
        int len1 = matchSkip;
        // In the two-byte mode a head whose third byte differs is a match of exactly 2, which the
        // tree walk would not report.
        if (matchSkip != 0 && curMatch > matchMinPos && bufferBase[bufferOffset + curMatch + matchSkip] != bufferBase[cur + matchSkip]) {
            maxLen = matchSkip;
            distances[offset++] = maxLen;
            distances[offset++] = pos - curMatch - 1;
        }
        // ptr1 and ptr0 are the slots still to fill in the new node's smaller and larger subtrees.
        // len1 and len0 are the prefixes already shared with those bounds, so each comparison can
        // start at their minimum.
        int count = depth;
        while (true) {
            if (curMatch <= matchMinPos || count-- == 0) {
                tree[ptr1] = 0;
                tree[ptr0] = 0;
                break;
            }
            int delta = pos - curMatch;
            // Maps the earlier position to its slot in the cyclic tree; for example, cyclePos 3,
            // delta 5 and dictSize 10 give slot 8, which becomes index 16 after doubling.
            int cyclicPos = (delta <= cyclePos) ? (cyclePos - delta) : (cyclePos - delta + dictSize);
            cyclicPos <<= 1;
            int pby1 = bufferOffset + curMatch;
            int len = Math.min(len0, len1);
            if (bufferBase[pby1 + len] == bufferBase[cur + len]) {
                while (++len != lenLimit && bufferBase[pby1 + len] == bufferBase[cur + len])
                    ;
                if (maxLen < len) {
                    maxLen = len;
                    distances[offset++] = len;
                    // A match one byte back has delta 1 and is stored as 0.
                    distances[offset++] = delta - 1;
                    // A match as long as lenLimit replaces the old node: the new node takes over
                    // its children and the walk stops.
                    if (len == lenLimit) {
                        tree[ptr1] = tree[cyclicPos];
                        tree[ptr0] = tree[cyclicPos + 1];
                        break;
                    }
                }
            }
            // The candidate sorts before the current string, so it hangs in the smaller subtree,
            // and the walk continues into its larger child.
            if ((bufferBase[pby1 + len] & 0xFF) < (bufferBase[cur + len] & 0xFF)) {
                tree[ptr1] = curMatch;
                ptr1 = cyclicPos + 1;
                curMatch = tree[ptr1];
                len1 = len;
                continue;
            }
            tree[ptr0] = curMatch;
            ptr0 = cyclicPos;
            curMatch = tree[ptr0];
            len0 = len;
        }
        advance();
        return offset;
    }

    // Inserts the next num positions into the hash and tree without reporting matches.
    public void skipBytes(int num) throws IOException {
        // Performs the same insertion as findMatches without recording matches. num must be at
        // least 1, and the continue taken for a short tail still counts num down.
        do {
            int lenLimit;
            if (pos + niceLength <= streamPos) {
                lenLimit = niceLength;
            } else {
                lenLimit = streamPos - pos;
                if (lenLimit < minLen) {
                    advance();
                    continue;
                }
            }
            int matchMinPos = (pos > dictSize) ? (pos - dictSize) : 0;
            int cur = bufferOffset + pos;
            int hash2Value = 0;
            int hash3Value = 0;
            int hashValue;
            if (fastMode) {
                hashValue = CRC_TABLE[bufferBase[cur] & 0xFF] ^ bufferBase[cur + 1] & 0xFF;
                hash2Value = hashValue & 0x3FF;
                hashValue ^= (bufferBase[cur + 2] & 0xFF) << 8;
                hash3Value = hashValue & 0xFFFF;
                hashValue ^= CRC_TABLE[bufferBase[cur + 3] & 0xFF] << 5;
                hashValue &= hashMask;
                hash[hash2Value] = pos;
                hash[1024 + hash3Value] = pos;
            } else {
                hashValue = (bufferBase[cur] & 0xFF ^ (bufferBase[cur + 1] & 0xFF) << 8);
            }
            int curMatch = hash[hashOffset + hashValue];
            hash[hashOffset + hashValue] = pos;
            int ptr0 = (cyclePos << 1) + 1;
            int ptr1 = cyclePos << 1;
            int len0 = matchSkip;
            int len1 = matchSkip;
            int count = depth;
            while (true) {
                if (curMatch <= matchMinPos || count-- == 0) {
                    tree[ptr1] = 0;
                    tree[ptr0] = 0;
                    break;
                }
                int delta = pos - curMatch;
                int cyclicPos = (delta <= cyclePos) ? (cyclePos - delta) : (cyclePos - delta + dictSize);
                cyclicPos <<= 1;
                int pby1 = bufferOffset + curMatch;
                int len = Math.min(len0, len1);
                if (bufferBase[pby1 + len] == bufferBase[cur + len]) {
                    while (++len != lenLimit && bufferBase[pby1 + len] == bufferBase[cur + len])
                        ;
                    if (len == lenLimit) {
                        tree[ptr1] = tree[cyclicPos];
                        tree[ptr0] = tree[cyclicPos + 1];
                        break;
                    }
                }
                if ((bufferBase[pby1 + len] & 0xFF) < (bufferBase[cur + len] & 0xFF)) {
                    tree[ptr1] = curMatch;
                    ptr1 = cyclicPos + 1;
                    curMatch = tree[ptr1];
                    len1 = len;
                    continue;
                }
                tree[ptr0] = curMatch;
                ptr0 = cyclicPos;
                curMatch = tree[ptr0];
                len0 = len;
            }
            advance();
        } while (--num != 0);
    }

    void normalizeArray(int[] items, int count, int subValue) {
        for (int i = 0; i < count; i++) {
            int j = items[i];
            // Shifts stored positions down by subValue, clamping to 0 those now out of reach; for
            // example, subValue 100 turns 250 into 150 and 80 into 0.
            items[i] = (j <= subValue) ? 0 : (j - subValue);
        }
    }

    void rebase() {
        // Runs from advance once pos reaches 1073741823; after it, only the last dictSize
        // positions keep distinct values.
        int subValue = pos - dictSize;
        normalizeArray(tree, dictSize * 2, subValue);
        normalizeArray(hash, hashSize, subValue);
        reduceOffsets(subValue);
    }

    /**
     * The reflected CRC-32 table for polynomial 0xEDB88320, used only to spread bytes in the
     * fast-mode hashes.
     */
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int j = i;
            for (int k = 0; k < 8; k++) {
                if ((j & 0x1) != 0) {
                    j >>>= 1;
                    j ^= 0xEDB88320;
                } else {
                    j >>>= 1;
                }
            }
            CRC_TABLE[i] = j;
        }
    }
}

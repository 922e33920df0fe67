/*
 * Described list element with descriptor value 22 and format code 0xC0. Element 0 holds the offset
 * as a uint and is read back as a long with 0 as the fallback, element 1 holds a boolean flag, and
 * element 2 is exposed as a GroupEntry.
 */
package TeldeVo;

class FixedHeaderBlock extends AmqpValue {
    public long getOffset() {
        AmqpValue header1 = getElement(0);
        return toLong(header1, 0L);
    }

    public GroupEntry getNested() {
        AmqpValue header1 = getElement(2);
        GroupEntry nested = GroupEntry.a(header1);
        return nested;
    }

    public void setOffset(long value) {
        AmqpValue header1 = uintValue(value);
        setElement(header1, 0);
    }

    public void setFlag(boolean value) {
        AmqpValue header1 = fromBoolean(value);
        setElement(header1, 1);
    }

    public FixedHeaderBlock() {
        AmqpValue header1 = ulongValue(22L);
        setDescriptor(header1);
        setFormatCode(0xC0);
    }
}

package TeldeVo;

class FixedHeaderBlock extends BaseBlock {
    public long getOffset() {
        BaseBlock header1 = readField(0);
        return readLong(header1, 0L);
    }

    public NestedBlock getNested() {
        BaseBlock header1 = readField(2);
        NestedBlock nested = NestedBlock.parse(header1);
        return nested;
    }

    public void setOffset(long value) {
        BaseBlock header1 = encodeLong(value);
        writeField(header1, 0);
    }

    public void setFlag(boolean value) {
        BaseBlock header1 = encodeBoolean(value);
        writeField(header1, 1);
    }

    public FixedHeaderBlock() {
        BaseBlock header1 = encodeNumber(22L);
        setHeader(header1);
        encodeByte(0xC0);
    }
}

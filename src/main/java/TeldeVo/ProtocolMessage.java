/*
 * Holds one protocol message as a set of optional typed sections (descriptor, text, field list,
 * cursor and other payloads) plus transport state such as header, footer, flags and timestamp.
 * Incoming data arrives as Frame rows, and parse joins their bodies and sorts each decoded value
 * into a section by its descriptor code. Outgoing data goes the other way: getEncoded builds bytes
 * from the sections once and caches them, and readInto streams that cache out through
 * readPosition. reset clears all of this and is run by the constructor, while direction decides
 * whether setText may edit the text section.
 */
package TeldeVo;

import java.util.Vector;

public class ProtocolMessage extends AbstractMessage
{

    // NamedAttribute helpers
    public String getText() { return this.textInfo == null ? "" : this.textInfo.getText(false); }
    /**
     * Like getText, returns an empty string while no text section exists, so a missing section
     * never yields null here.
     */
    public String getLabel() { return this.textInfo == null ? "" : this.textInfo.getPrimary(); }
    /**
     * Passes isHeaderEnabled to getText, so with no header set the header-enabled form is
     * requested.
     */
    public String getFormattedValue() { return this.textInfo == null ? "" : this.textInfo.getText(isHeaderEnabled()); }
    public boolean isEnabled() { return this.enabled; }
    /**
     * This is the only setter guarded by assertEditable, and it creates the text section on first
     * use. It does not clear encodedBytes, so once getEncoded has run, new text is not encoded
     * until reset.
     */
    public void setText(String text) { assertEditable(); if (this.textInfo == null) { this.textInfo = new NamedAttribute(); } this.textInfo.setText(text); }
    public void setEnabled(boolean value) { this.enabled = value; }
    public void setDirection(int dir) { this.direction = dir; }

    // Getter for valueType
    public int getValueType() {
        return valueType;
    }

    // Setter for valueType
    public void setValueType(int valueType) {
        // Accepts 0 through 20 inclusive, the same range mapValueType yields. A value such as 21
        // or -1 raises code 202 and leaves the field unchanged.
        if (valueType >= 0 && valueType <= 20) {
            this.valueType = valueType;
        } else {
            throw new ErrorCodeException(202, "Invalid value type.");
        }
    }

    // CTOR
    public ProtocolMessage() {
        // Every field starts from reset, so a new message and a reset one are in the same state.
        this.reset();
    }

    public ChannelState getErrorInfo() {
        return this.errorInfo;
    }

    public LinkState getFooter() {
        return this.footer;
    }

    public void setHeader(HeaderOption h) {
        this.header = h;
    }

    public void setErrorInfo(ChannelState errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setFooter(LinkState footer) {
        this.footer = footer;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public Frame getRow(int row) {
        return (Frame) this.rows.get(row);
    }

    public void addRow(Frame row) {
        this.rows.add(row);
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
    }

    public boolean isHeaderEnabled() {
        // A missing header counts as enabled.
        return this.header == null ? true : this.header.isEnabled();
    }

    /**
     * Assigns the supplied message to this one.
     */

    public void copyFrom(ProtocolMessage message)
    {
        // Sections present in the source are copied into new objects. A section that is null in
        // the source leaves this message's own section as it was rather than clearing it.
        this.name = message.name;

        if (message.descriptor != null)
        {
            this.descriptor = new ProtocolInfo();
            this.descriptor.copyFrom(message.descriptor);
        }

        if (message.textInfo != null)
        {
            this.textInfo = new NamedAttribute();
            this.textInfo.copyFrom(message.textInfo);
        }

        if (message.fieldList != null)
        {
            this.fieldList = new ApplicationProperties();
            this.fieldList.copyFrom(message.fieldList);
        }

        if (message.cursorPayload != null)
        {
            this.cursorPayload = message.cursorPayload.copy();
        }
        this.enabled = message.enabled;

        // Header, error info and footer become shared references, and rows points at the same
        // Vector, so frames added to either message afterwards appear in both.
        this.header = message.header;
        this.errorInfo = message.errorInfo;
        this.footer = message.footer;
        this.flags = message.flags;
        this.rows = message.rows;
        this.locked = message.locked;
        this.timestamp = message.timestamp;
        this.valueType = message.valueType;
        // dataPayload, extraPayload, bindPayload, encodedBytes, readPosition and direction are not
        // copied.
        this.enabled = message.enabled;
    }

    /**
     * Clears the message state.
     */
    public void reset()
    {
        // Drops every section and the encoded cache and rewinds readPosition, so the next
        // getEncoded rebuilds from scratch.
        descriptor = null;
        dataPayload = null;
        extraPayload = null;
        textInfo = null;
        fieldList = null;
        cursorPayload = null;
        bindPayload = null;
        name = "";
        encodedBytes = null;
        readPosition = 0;

        this.errorInfo = null;
        this.footer = null;
        this.flags = 0;
        // Assigns a new Vector instead of clearing the old one, so a message that shares rows
        // through copyFrom keeps its frames.
        this.rows = new Vector();
        this.locked = false;
        this.timestamp = 0;
        this.valueType = 0;
        this.enabled = true;
        // Direction 0 makes setText usable again.
        this.direction = 0;
        this.header = null;

    }

    /**
     * Appends sections in a fixed order: descriptor, text, field list, cursor payload.
     * dataPayload, extraPayload and bindPayload are not written.
     */
    private byte[] encode()
    {
        BinaryBuffer buf = new BinaryBuffer();

        if (descriptor != null) { buf.append(descriptor.encode()); }
        if (textInfo != null)
        {
            // Label and URI are only kept for value type 20.
            if (valueType != 20)
            {
                // This changes textInfo itself, not just the bytes, so getLabel afterwards
                // reflects the cleared primary value.
                textInfo.setPrimary((String) null);
                textInfo.setSecondary((String) null);
            }

            buf.append(textInfo.encode());
        }
        if (fieldList != null) { buf.append(fieldList.encode()); }
        if (cursorPayload != null) { buf.append(cursorPayload.encode()); }

        return buf.toArray();
    }

    /**
     * Returns the read position (i.e. the offset of the next byte to read).
     *
     * @return  the read position (i.e. the offset of the next byte to read).
     */

    public int getReadPosition() { return readPosition; }

    public byte[] getEncoded()
    {
        // Built once and then reused until reset.
        if (encodedBytes == null) { encodedBytes = encode(); }

        return encodedBytes;
    }

    public long getEncodedLength()
    {
        return getEncoded().length;
    }

    public long getRemaining()
    {
        return getEncodedLength() - readPosition;
    }
    public int readInto(byte[] buffer, int length)
    {
        // Returns -1 once every encoded byte has been read.
        if (getRemaining() <= 0L) { return -1; }

        // Copies the smaller of length and what remains. With 10 encoded bytes, readPosition 6 and
        // length 8, count is 4, and the next call returns -1.
        int count = (int)((getRemaining() > (long) length)
            ? (long) length : getRemaining());

        // encodedBytes is non-null here because getRemaining went through getEncoded. Data always
        // lands at offset 0 of buffer.
        System.arraycopy(encodedBytes, readPosition, buffer, 0, count);

        readPosition += count;

        return count;
    }

    public void parse()
    {
        BinaryBuffer buf = new BinaryBuffer();

        // All row bodies are joined first, so a single value may span frame boundaries.
        for (int ii = 0; ii < getRowCount(); ii++)
        {
            buf.append(getRow(ii).getBody());
        }

        // Rewinds after the appends so reading starts at the first byte.
        buf.rewind();

        // Each pass reads one whole value. An unrecognised descriptor code stops parsing with code
        // 601, and sections set before it stay set.
        while (buf.available() > 0)
        {
            AmqpValue attr = new AmqpValue();

            attr.read(buf);

            long type = attr.getDescriptorCode();

            // Sections are not cleared first, so a later value with the same code replaces an
            // earlier one, and sections whose codes are absent keep their previous contents.
            if (type == 112)
            {
                descriptor = new ProtocolInfo();
                descriptor.copyFrom(attr);
            }
            else if (type == 113)
            {
                dataPayload = attr;
            }
            else if (type == 114)
            {
                extraPayload = attr;
            }
            else if (type == 115)
            {
                textInfo = new NamedAttribute();
                textInfo.copyFrom(attr);
            }
            else if (type == 116)
            {
                fieldList = new ApplicationProperties();
                fieldList.copyFrom(attr);
            }
            else if (type == 119 || type == 117 || type == 118)
            {
                // Three codes share this slot, and valueType is derived from whichever of them
                // comes last.
                cursorPayload = attr;
                valueType = mapValueType(attr);
            }
            else if (type == 120)
            {
                bindPayload = attr;
            }
            else
            {
                throw new ErrorCodeException(601, "Malformed data.");
            }
        }

    }

    // ProtocolMessage methods.
    public String[] getFieldValues()
    {
        String[] values = null;

        if (fieldList == null)
        {
            values = new String[] { };
        }
        else
        {
            // Mirrors the flat layout of fieldList, with names at even indexes and formatted
            // values at odd ones. A size of 4 gives name0, value0, name1, value1.
            values = new String[fieldList.size()];

            for (int ii=0;ii<fieldList.size();ii=ii+2)
            {
                values[ii] = fieldList.getElement(ii).getName();

                AmqpValue attr = fieldList.getElement(ii+1);

                if (attr.isNull())
                {
                    values[ii+1] = "(null)";
                }
                else if (attr.isBoolean())
                {
                    values[ii+1] = "" + attr.getBoolean();
                }
                else if (attr.isByte())
                {
                    values[ii+1] = "" + attr.getByte();
                }
                else if (attr.isShort())
                {
                    values[ii+1] = "" + attr.getShort();
                }
                else if (attr.isInt())
                {
                    values[ii+1] = "" + attr.getInt();
                }
                else if (attr.isLong())
                {
                    values[ii+1] = "" + attr.getLong();
                }
                else if (attr.isFloat())
                {
                    values[ii+1] = "" + attr.getFloat();
                }
                else if (attr.isDouble())
                {
                    values[ii+1] = "" + attr.getDouble();
                }
                else if (attr.isString())
                {
                    values[ii+1] = "" + attr.getString();
                }
                else if (attr.isBinary())
                {
                    values[ii+1] = "" + attr.getBinary();
                }
                else if (attr.isArray())
                {
                    values[ii+1] = "" + attr.getArray();
                }
                else
                {
                    try
                    {
                        // For value kinds not tested above, the element's name is used, or the
                        // error message if reading it fails.
                        values[ii+1] = fieldList.getElement(ii+1).getName();
                    }
                    catch (ErrorCodeException ex)
                    {
                        values[ii+1] = ex.getMessage();
                    }
                }
            }
        }

        return values;
    }

    private void assertEditable()
    {
        // Directions 1 and 2 both block edits, and any other value allows them.
        if (this.direction == 1)
        {
            throw new ErrorCodeException(605,
            "Outgoing messages cannot be edited.");
        }
        else if (this.direction == 2)
        {
            throw new ErrorCodeException(605,
            "Incoming messages cannot be edited.");
        }
    }

    private int mapValueType(AmqpValue value) {
        // Values tagged 117 always map to type 20.
        if (value.getDescriptorCode() == 117L) {
            // Code 117 is checked before the encoded type, so it always gives 20 whatever getType
            // returns.
            return 20;
        }

        // Then, map the encoded value type.
        switch (value.getType()) {
            // Several encoded types share one result; for example 65, 66 and 86 all give 1. Any
            // type not listed gives 19, so this switch yields 0 to 19.
            case 64:
                return 0;
            case 65:
            case 66:
            case 86:
                return 1;
            case 67:
            case 82:
            case 112:
                return 4;
            case 68:
            case 83:
            case 128:
                return 5;
            case 80:
                return 2;
            case 81:
                return 6;
            case 84:
            case 113:
                return 8;
            case 85:
            case 129:
                return 9;
            case 96:
                return 3;
            case 97:
                return 7;
            case 114:
                return 10;
            case 115:
                return 13;
            case 116:
            case 132:
            case 148:
                return 12;
            case 130:
                return 11;
            case 131:
                return 14;
            case 152:
                return 15;
            case 160:
            case 176:
                return 16;
            case 161:
            case 177:
                return 17;
            case 163:
            case 179:
                return 18;
            default:
                return 19;
        }
    }

    // Attributes.
    private String              name;
    /**
     * Cache filled by getEncoded, where null means not yet encoded.
     */
    private byte[]              encodedBytes  = null;
    /**
     * Offset in encodedBytes of the next byte readInto copies.
     */
    private int                 readPosition  = 0;
    private HeaderOption        header        = null;
    private ChannelState        errorInfo     = null;
    private LinkState           footer        = null;
    private int                 flags         = 0;
    /**
     * Frames whose bodies parse decodes; may be shared with another message after copyFrom.
     */
    private Vector              rows          = new Vector();
    private ProtocolInfo        descriptor    = null;
    private AmqpValue           dataPayload   = null;
    private AmqpValue           extraPayload  = null;
    private NamedAttribute      textInfo      = null;
    private ApplicationProperties fieldList   = null;
    private AmqpValue           cursorPayload = null;
    private AmqpValue           bindPayload   = null;
    private boolean             locked        = false;
    private long                timestamp     = 0;
    /**
     * Kept within 0 to 20 by setValueType and mapValueType.
     */
    private int                 valueType     = 0;
    private boolean             enabled       = true;
    private int                 reserved      = 0;
    /**
     * 0 leaves setText usable, and 1 or 2 make it throw code 605.
     */
    private int                 direction     = 0;
}

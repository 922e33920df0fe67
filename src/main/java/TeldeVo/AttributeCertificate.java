/*
 * Reads and writes an attribute certificate info structure. decode fills the public fields in a
 * fixed order: an optional version, a subject chosen by tag, attributes, signature, serial number,
 * validity and extensionsSeq, then optional trailing fields while bytes remain. encode writes them
 * back in the same order. An unknown subject tag or trailing tag stops decoding with
 * ErrorCodeException 446.
 */
package TeldeVo;

import java.util.Vector;

class AttributeCertificate {

    /* AttributeCertificateInfoV1 */
    public int version = 0;
    public ContentInfoWrapper holder = null;
    public Vector<ContentEntry> issuer = null;
    public Vector<ContentEntry> attributes = new Vector<ContentEntry>();
    public AttributeMap signature = new AttributeMap();
    public byte[] serialNumber = SharedConstants.DEFAULT_BYTES;
    public ValidityPeriod validity = new ValidityPeriod();
    public TlvContainer extensionsSeq = new TlvContainer(48);
    public byte[] issuerUniqueId = null;
    public Vector<TaggedValue> extensions = null;

    public void decode(ByteReader reader) {
        reader.beginSequence();
        // Optional version
        if (reader.peekTag() == 2)
            version = reader.readInteger();
        else
        {
            version = 0;
        }

        // Subject CHOICE
        int subjectTag = reader.peekTag();
        // The tag is only peeked and then entered as an element, so holder or issuer reads from
        // inside it, and the endElement after the branch closes it.
        reader.beginElement(subjectTag);
        // On a fresh object, only one of holder and issuer ends up non-null. encode picks its
        // branch by holder != null, so if both are set, encode writes holder.
        if (subjectTag == 160) {
            this.holder = new ContentInfoWrapper();
            holder.readFrom(reader);

        } else if (subjectTag == 161) {
            this.issuer = new Vector<ContentEntry>();
            ContentEntry.readAll(reader, this.issuer);

        } else
            throw new ErrorCodeException(446, "Unsupported subject CHOICE tag "
                    + subjectTag);

        reader.endElement();

        // Attributes
        ContentEntry.readAll(reader, this.attributes);

        signature.readFrom(reader);

        // Serial number
        this.serialNumber = reader.readBytes();

        // Validity period
        this.validity.read(reader);

        // This is read on every decode, unlike the optional extensions vector handled in the loop
        // below.
        this.extensionsSeq.readFrom(reader);

        // Optional trailing fields; any other tag is rejected
        while (reader.hasMore()) {
            // The loop checks no order and allows repeats: a second tag-48 element builds a new
            // vector that replaces the extensions read before it.
            int tag = reader.peekTag();

            // IssuerUniqueID
            if (tag == 3) {
                this.issuerUniqueId = reader.readBitString();

            } else if (tag == 48) {
                this.extensions = new Vector<TaggedValue>();
                TaggedValue.readAll(reader, this.extensions);
            } else {
                throw new ErrorCodeException(446, "Unsupported AttributeCertificateInfoV1 tag " + tag);
            }
        }
        reader.endSequence();
    }

    /**
     * Writes the fields as decode reads them; a version of 0 (v1, the default) is left out.
     */
    public void encode(AsnBuilder writer) {
        writer.beginSequence();
        if (version != 0)
            writer.writeInteger(version);
        writer.beginElement(holder != null ? 160 : 161);
        if (holder != null)
            holder.writeTo(writer);
        else
            ContentEntry.writeAll(issuer, writer);
        writer.endElement();
        ContentEntry.writeAll(attributes, writer);
        signature.writeTo(writer);
        writer.writeIntegerBytes(serialNumber);
        validity.write(writer);
        extensionsSeq.writeTo(writer);
        // Trailing fields are written only when non-null, in the order the decode loop accepts
        // them.
        if (issuerUniqueId != null)
            writer.writeBitString(issuerUniqueId);
        if (extensions != null)
            TaggedValue.writeAll(extensions, writer);
        writer.endSequence();
    }
}

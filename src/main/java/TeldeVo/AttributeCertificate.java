package TeldeVo;

import java.util.Vector;

class AttributeCertificate {

    /* AttributeCertificateInfoV1 */
    public int version = 0;
    public ContentInfoWrapper holder = null;
    public Vector<Asn1Item> issuer = null;
    public Vector<Asn1Item> attributes = new Vector<Asn1Item>();
    public AttributeMap signature = new AttributeMap();
    public byte[] serialNumber = SharedConstants.DEFAULT_BYTES;
    public ValidityPeriod validity = new ValidityPeriod();
    public TlvContainer extensionsSeq = new TlvContainer(48);
    public byte[] issuerUniqueId = null;
    public Vector<ExtensionEntry> extensions = null;

    public void decode(ByteReader reader) {
        reader.enterSequence();
        // Optional version
        if (reader.peekTag() == 2)
            version = reader.readInt();
        else
        {
            version = 0;
        }

        // Subject CHOICE
        int subjectTag = reader.peekTag();
        reader.enterTag(subjectTag);
        if (subjectTag == 160) {
            this.holder = new ContentInfoWrapper();
            holder.readFrom(reader);

        } else if (subjectTag == 161) {
            this.issuer = new Vector<Asn1Item>();
            Asn1Item.readList(reader, this.issuer);

        } else
            throw new ErrorCodeException(446, "Unsupported subject CHOICE tag "
                    + subjectTag);

        reader.exitTag();

        // Attributes
        Asn1Item.readList(reader, this.attributes);

        signature.read(reader);

        // Serial number
        this.serialNumber = reader.readBytes();

        // Validity period
        this.validity.read(reader);

        this.extensionsSeq.readFrom(reader);

        // Optional trailing fields; any other tag is rejected
        while (reader.hasMore()) {
            int tag = reader.peekTag();

            // IssuerUniqueID
            if (tag == 3) {
                this.issuerUniqueId = reader.readBitString();

            } else if (tag == 48) {
                this.extensions = new Vector<ExtensionEntry>();
                ExtensionEntry.readList(reader, this.extensions);
            } else {
                throw new ErrorCodeException(446, "Unsupported AttributeCertificateInfoV1 tag " + tag);
            }
        }
        reader.exitSequence();
    }
}

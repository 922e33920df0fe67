package TeldeVo;

/** An implementation class of a container */
class DigestAlgorithmSet extends Asn1Sequence
{
    public DigestAlgorithmSet()
    {
        // The tag is 49, which is written as the container's tag byte.
        tag = 49;
    }

    /** Encode. */
    @Override
    public void encode(AsnBuilder ostream) throws ErrorCodeException
    {
        AsnBuilder dostream = new AsnBuilder();

        for (int i = 0; i < components.size(); i++) {
            // Every element must be a RowBuffer, or encoding stops with error 222.
            if ((components.get(i) instanceof RowBuffer) == false) {
                throw new ErrorCodeException(222, "Type validation error in DigestAlgorithmIdentifiers.");
            }

            ((RowBuffer)components.get(i)).encode(dostream);
        }

        // The elements are encoded first, then wrapped with the tag.
        dostream.wrap(tag);
        ostream.writeRaw(dostream.toByteArray());
    }

    @Override
    protected AsnElement createElement()
    {
        return new RowBuffer();
    }
}

package TeldeVo;

/** An implementation class of a container */
class DigestAlgorithmSet extends ci
{
    public DigestAlgorithmSet()
    {
        // m is 49, which is written as the container's tag byte.
        m = 49;
    }

    /** Encode. */
    @Override
    public void encodeTo(tk ostream) throws ErrorCodeException
    {
        tk dostream = new tk();

        for (int i = 0; i < a.size(); i++) {
            // Every element must be a RowBuffer, or encoding stops with error 222.
            if ((a.get(i) instanceof RowBuffer) == false) {
                throw new ErrorCodeException(222, "Type validation error in DigestAlgorithmIdentifiers.");
            }

            ((RowBuffer)a.get(i)).a(dostream);
        }

        // The elements are encoded first, then wrapped with the tag m.
        dostream.e(m);
        ostream.a(dostream.C());
    }

    @Override
    protected ai newElement()
    {
        return new RowBuffer();
    }
}

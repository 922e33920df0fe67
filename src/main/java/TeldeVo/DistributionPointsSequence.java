/*
 * An ASN.1 SEQUENCE (tag 48) of EncodedTextBlock elements: createElement hands the base class that
 * element type, and encode writes every component into a fresh builder, wraps it with the tag and
 * appends the bytes to the caller's builder.
 */
package TeldeVo;

class DistributionPointsSequence extends Asn1Sequence
{

    public DistributionPointsSequence()
    {
        tag = 48;
    }

    @Override
    public void encode(AsnBuilder data)
        throws ErrorCodeException
    {
        AsnBuilder bodyData = new AsnBuilder();
        for(int i = 0; i < components.size(); i++)
        {
            // A component of any other type aborts with error 222.
            if(!(components.get(i) instanceof EncodedTextBlock))
                throw new ErrorCodeException(222, "Type validation error in DistributionPoints.");
            ((EncodedTextBlock)components.get(i)).encode(bodyData);
        }

        bodyData.wrap(tag);
        data.writeRaw(bodyData.toByteArray());
    }

    @Override
    protected AsnElement createElement()
    {
        return new EncodedTextBlock();
    }
}

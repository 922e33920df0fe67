package TeldeVo;

class DistributionPointsSequence extends Asn1Sequence
{

    public DistributionPointsSequence()
    {
        tag = 48;
    }

    @Override
    public void encode(DerEncoder data)
        throws ErrorCodeException
    {
        DerEncoder bodyData = new DerEncoder();
        for(int i = 0; i < components.size(); i++)
        {
            if(!(components.get(i) instanceof EncodedTextBlock))
                throw new ErrorCodeException(222, "Type validation error in DistributionPoints.");
            ((EncodedTextBlock)components.get(i)).encode(bodyData);
        }

        bodyData.wrap(tag);
        data.writeBytes(bodyData.getEncoded());
    }

    @Override
    protected KeyMap createElement()
    {
        return new EncodedTextBlock();
    }
}

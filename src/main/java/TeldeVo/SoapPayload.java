/*
 * Encodes and decodes one sequence holding headers and then footers, with the body nested as
 * encoded bytes inside the headers' content. writeTo encodes the body into a separate builder
 * first, because its bytes must be in the headers before they are written.
 */
package TeldeVo;

class SoapPayload  {
	
	public AttributeMap headers = new AttributeMap();
	public SoapBody body = new SoapBody();
	public AttributeMap footers = new AttributeMap();
	
	public void readFrom(ByteReader bw) {		

		bw.beginSequence();
		headers.readFrom(bw);
		
		// A body is decoded only when the headers carry content; otherwise the body object keeps
		// whatever it held before.
		if(headers.content != null && headers.content.length > 0) {
			ByteReader cBw = new ByteReader(headers.content);
			body.readFrom(cBw);
		}
				
		footers.readFrom(bw);
		bw.endSequence();
	}
	
	public void writeTo(AsnBuilder builder) {

		AsnBuilder tmpBuilder = new AsnBuilder();
		body.writeTo(tmpBuilder);

		builder.beginSequence();

		headers.content = tmpBuilder.toByteArray();
		headers.writeTo(builder);

		footers.writeTo(builder);

		builder.endSequence();
	}
	
	
}

/*
 * Builds and reads an AmqpValue outcome whose descriptor is picked by a state number. encode maps
 * states 0 to 3 onto descriptor codes 0x24 to 0x27 and fills the elements from the fields. The
 * getters read back from the decoded elements according to getStateCode, not from the fields. The
 * field setters work only while setInEventHandler(true) is in force, and reset clears the fields
 * and that flag.
 */
package TeldeVo;

class ModifiedOutcome
extends AmqpValue
{
	private String rejectErrorCondition;
	private String rejectErrorDescription;
	private boolean modifiedDeliveryFailed;
	private boolean modifiedUndeliverableHere;
	private String modifiedMessageAnnotations;
	private int state;
	private boolean inEventHandler;

	public ModifiedOutcome()
	{
		this.rejectErrorCondition = "";
		this.rejectErrorDescription = "";
		this.modifiedDeliveryFailed = false;
		this.modifiedUndeliverableHere = false;
		this.modifiedMessageAnnotations = "";
		this.state = 0;
		this.inEventHandler = false;
	}
	
	public int getStateCode()
	{
		// Maps the descriptor back to a state number: 0x24 to 0x27 give 0 to 3, 0x23 gives 4, and
		// any other descriptor gives -1.
		switch((int) this.getDescriptorCode()) 
		{
			case 0x00000024:
				return 0;
			case 0x00000025:
				return 1;
			case 0x00000026:
				return 2;
			case 0x00000027:
				return 3;
			case 0x00000023:
				return 4;
			default:
				return -1;
		}
	}
	
	@Override
	public byte[] encode()
	{
		// A state outside 0 to 3 sets no descriptor or elements here, so super.encode works from
		// whatever the value already holds.
		switch (this.state) 
		{			
			case 0x00000000: {
				this.setDescriptor(ulongValue(0x00000024));
				this.setFormatCode(0x45);
				break;
			}
			
			case 0x00000001: {
				this.setDescriptor(ulongValue(0x00000025));
				this.setFormatCode(0xC0);
				// Condition and description travel together in one GroupEntry as element 0.
				this.setElement(new GroupEntry(this.rejectErrorCondition, this.rejectErrorDescription), 0x00000000);
				break;
			}
			
			case 0x00000002: {
				this.setDescriptor(ulongValue(0x00000026));
				this.setFormatCode(0x45);
				break;
			}
			
			case 0x00000003: {
				this.setDescriptor(ulongValue(0x00000027));
				this.setFormatCode(0xC0);
				this.setElement(fromBoolean(this.modifiedDeliveryFailed), 0x00000000);
				this.setElement(fromBoolean(this.modifiedUndeliverableHere), 0x00000001);
				// Annotations are optional: an empty string adds no element 2, while text that
				// does not parse as valid JSON makes encode throw error 202.
				if (!StringUtils.isEmpty(this.modifiedMessageAnnotations)) {
					AmqpValue val = new AmqpValue();
					val.parseJson(this.modifiedMessageAnnotations);
					if (val.isValid())
					{
						this.setElement(val, 0x00000002);
					}
					else
					{
						throw new ErrorCodeException(202, "Invalid JSON supplied for modified message annotations.");
					}
				}
				break;
			}	
			
		}
		
		return super.encode();
	}
	
	@Override 
	public void reset()
	{
		super.reset();
		this.rejectErrorCondition = "";
		this.rejectErrorDescription = "";
		this.modifiedDeliveryFailed = false;
		this.modifiedUndeliverableHere = false;
		this.modifiedMessageAnnotations = "";
		this.state = 0;
		this.inEventHandler = false;
	}
	
	public void setRejectErrorCondition(String s)
	{
		this.requireInEventHandler("RejectErrorCondition");
		this.rejectErrorCondition = s;
	}
	
	public void setRejectErrorDescription(String s)
	{
		this.requireInEventHandler("RejectErrorDescription");
		this.rejectErrorDescription = s;
	}
	
	public void setModifiedDeliveryFailed(boolean b)
	{
		this.requireInEventHandler("ModifiedDeliveryFailed");
		this.modifiedDeliveryFailed = b;
	}
	
	public void setModifiedUndeliverableHere(boolean b)
	{
		this.requireInEventHandler("ModifiedUndeliverableHere");
		this.modifiedUndeliverableHere = b;
	}
	
	public void setModifiedMessageAnnotations(String s)
	{
		this.requireInEventHandler("ModifiedMessageAnnotations");
		this.modifiedMessageAnnotations = s;
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
	
	public String getRejectErrorCondition()
	{
		// Element 0 is read only when the descriptor gives state 1; otherwise, or when
		// GroupEntry.a gives null, the result is an empty string.
		if (this.getStateCode() != 1) {
			return "";
		}
		GroupEntry e = GroupEntry.a(this.getElement(0));
		if (e != null) {
			return e.b();
		}
		return "";
	}
	
	public String getRejectErrorDescription()
	{
		if (this.getStateCode() != 1) {
			return "";
		}
		
		GroupEntry e = GroupEntry.a(this.getElement(0));
		if (e != null) {
			return e.c();
		}
		return "";
	}
	
	public boolean isModifiedDeliveryFailed()
	{
		// Elements 0, 1 and 2 are read only for state 3; for any other descriptor these getters
		// give false or an empty string.
		return (this.getStateCode() == 3) ? this.getElement(0).getBoolean() : false;
	}
	
	public boolean isModifiedUndeliverableHere()
	{
		return (this.getStateCode() == 3) ? this.getElement(1).getBoolean() : false;
	}
	
	public String getModifiedMessageAnnotations(boolean b)
	{
		return (this.getStateCode() == 3) ? this.getElement(2).toJson(b) : "";
	}
	
	public void setInEventHandler(boolean b)
	{
		this.inEventHandler = b;
	}
	
	private void requireInEventHandler(String s)
	{
		// Error 606 unless setInEventHandler(true) was called first; reset turns the flag off
		// again.
		if (!this.inEventHandler) {
			throw new ErrorCodeException(606, s + " cannot be set outside of the MessageIn event handler.");
		}
	}
	
}

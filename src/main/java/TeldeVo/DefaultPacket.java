/*
 * AMQP value whose single element slot, index 0, carries one GroupEntry for reading and writing.
 */
package TeldeVo;

class DefaultPacket extends AmqpValue
{

	public void writeTo(GroupEntry stream)
	{
		super.setElement(stream, 0);
	}

	public GroupEntry readValue()
	{
		return GroupEntry.a(getElement(0));
	}

	public DefaultPacket()
	{
		setDescriptor(ulongValue(24L));
		setFormatCode(192);
	}
}

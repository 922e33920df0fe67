package TeldeVo;

/**
 * The header section of a message (0x70), a list: durable, priority, ttl, first-acquirer, delivery-count.
 */
class ProtocolInfo extends AmqpValue
{
	public ProtocolInfo()
	{
		// Descriptor 0x70 marks the header section; format code 0xC0 encodes it as a list.
		setDescriptor(ulongValue(0x70L));
		setFormatCode(0xC0);
	}
}

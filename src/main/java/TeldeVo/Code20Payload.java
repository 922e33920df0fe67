package TeldeVo;

/**
 * The transfer performative (0x14), a list; Frame.parse gives it its fields, the message follows as the frame's body.
 */
class Code20Payload extends AmqpValue
{
	public Code20Payload()
	{
		setDescriptor(ulongValue(0x14L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

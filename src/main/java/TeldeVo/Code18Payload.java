package TeldeVo;

/**
 * The attach performative (0x12), a list; Frame.parse gives it its fields.
 */
class Code18Payload extends AmqpValue
{
	public Code18Payload()
	{
		setDescriptor(ulongValue(0x12L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

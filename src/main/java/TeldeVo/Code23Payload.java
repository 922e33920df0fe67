package TeldeVo;

/**
 * The end performative (0x17), a list; Frame.parse gives it its fields.
 */
class Code23Payload extends AmqpValue
{
	public Code23Payload()
	{
		setDescriptor(ulongValue(0x17L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

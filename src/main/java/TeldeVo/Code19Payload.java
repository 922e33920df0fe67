package TeldeVo;

/**
 * The flow performative (0x13), a list; Frame.parse gives it its fields.
 */
class Code19Payload extends AmqpValue
{
	public Code19Payload()
	{
		setDescriptor(ulongValue(0x13L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

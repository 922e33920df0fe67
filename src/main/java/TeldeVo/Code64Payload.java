package TeldeVo;

/**
 * The SASL mechanisms frame (0x40), a list; Frame.parse gives it its fields.
 */
class Code64Payload extends AmqpValue
{
	public Code64Payload()
	{
		setDescriptor(ulongValue(0x40L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

package TeldeVo;

/**
 * The SASL outcome frame (0x44), a list; Frame.parse gives it its fields.
 */
class Code68Payload extends AmqpValue
{
	public Code68Payload()
	{
		setDescriptor(ulongValue(0x44L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

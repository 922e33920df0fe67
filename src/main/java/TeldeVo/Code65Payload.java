package TeldeVo;

/**
 * The SASL init frame (0x41), a list; Frame.parse gives it its fields.
 */
class Code65Payload extends AmqpValue
{
	public Code65Payload()
	{
		setDescriptor(ulongValue(0x41L));
		// Format 0xC0 is AMQP list8: size and count each fit one byte.
		setFormatCode(0xC0);
	}
}

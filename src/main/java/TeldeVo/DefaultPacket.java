package TeldeVo;

class DefaultPacket extends PacketBase
{

	public void writeTo(PacketValue stream)
	{
		super.writeField(stream, 0);
	}

	public PacketValue readValue()
	{
		return PacketValue.from(readField(0));
	}

	public DefaultPacket()
	{
		// A fixed 24-byte header with flags 192 is set up for every new packet.
		setHeader(allocate(24L));
		setFlags(192);
	}
}

package TeldeVo;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes a MySQL client sends, as they come, and hands them out packet by packet.
 */
final class PacketBuffer
{
	private byte[] buffer = new byte[0];
	private long maxSize = PacketLimits.MAX_PACKET_SIZE;

	public PacketBuffer(ChannelCodec codec)
	{
	}

	/** The largest packet payload taken (max_allowed_packet). */
	public void setSalt(long maxSize)
	{
		this.maxSize = maxSize;
	}

	/** Adds bytes; a packet larger than max_allowed_packet throws ErrorCodeException. */
	public void write(byte[] bytes, int offset, int count)
	{
		// Each write copies all buffered bytes into a new array.
		ByteArrayOutputStream all = new ByteArrayOutputStream(buffer.length + count);
		all.write(buffer, 0, buffer.length);
		all.write(bytes, offset, count);
		buffer = all.toByteArray();
		// Parsed only so that an oversized packet throws now. The packet itself is dropped.
		Packet.parse(buffer, maxSize);
	}

	/** The next whole packet, or null while its bytes have not all come. */
	public Packet nextPacket()
	{
		Packet packet = Packet.parse(buffer, maxSize);
		if (packet != null)
			buffer = java.util.Arrays.copyOfRange(buffer, packet.length, buffer.length);
		return packet;
	}
}

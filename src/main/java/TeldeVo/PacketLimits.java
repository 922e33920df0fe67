package TeldeVo;

/**
 * Limits of the packets of the remoting daemon's MySQL protocol.
 */
public final class PacketLimits
{
	/** The largest payload one packet carries: three bytes of length. */
	public static final int MAX_PACKET_SIZE = 0xFFFFFF;

	/**
	 * Not instantiable; 0xFFFFFF is 16777215, the most that 3 bytes hold.
	 */
	private PacketLimits()
	{
	}
}

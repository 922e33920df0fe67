package TeldeVo;

import java.io.IOException;

/**
 * Writes the packets of a connection of the remoting daemon to its channel (encrypted once TLS
 * has started); a connection whose channel fails is closed.
 */
final class PacketSink extends ByteSink
{
	private final String name;
	private final MysqlServer server;
	private final ChannelCodec channel;

	public PacketSink(String name, MysqlServer server, ChannelCodec channel)
	{
		this.name = name;
		this.server = server;
		this.channel = channel;
	}

	@Override
	public void write(byte[] data, int offset, int length) throws RuntimeException
	{
		try
		{
			// On an IOException the named connection is disconnected and nothing is rethrown, so
			// the write returns normally.
			channel.send(data, offset, length);
		}
		catch (IOException e)
		{
			server.disconnect(name);
		}
	}
}

package TeldeVo;

import java.io.IOException;

/**
 * The channel of a connection of the remoting daemon: it sends and receives the connection's
 * bytes, in the clear until start begins TLS; received bytes go to the sink.
 */
interface ChannelCodec
{
	/** Begins TLS: the next bytes received are the client's TLS handshake. */
	void start();

	/**
	 * Whether TLS has begun; before it, send and receive pass bytes in the clear.
	 */
	boolean isStarted();

	void send(byte[] buffer, int offset, int length) throws IOException;

	void receive(byte[] buffer, int offset, int length) throws IOException;

	void setSink(DataTarget sink);
}

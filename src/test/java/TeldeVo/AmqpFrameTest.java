package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.qpid.proton.amqp.Binary;
import org.apache.qpid.proton.amqp.DescribedType;
import org.apache.qpid.proton.amqp.Symbol;
import org.apache.qpid.proton.amqp.UnsignedInteger;
import org.apache.qpid.proton.amqp.UnsignedLong;
import org.apache.qpid.proton.amqp.UnsignedShort;
import org.apache.qpid.proton.amqp.messaging.Accepted;
import org.apache.qpid.proton.amqp.messaging.Modified;
import org.apache.qpid.proton.amqp.messaging.Rejected;
import org.apache.qpid.proton.amqp.messaging.Released;
import org.apache.qpid.proton.amqp.messaging.Source;
import org.apache.qpid.proton.amqp.transport.Begin;
import org.apache.qpid.proton.amqp.transport.Close;
import org.apache.qpid.proton.amqp.transport.Detach;
import org.apache.qpid.proton.amqp.transport.Disposition;
import org.apache.qpid.proton.amqp.transport.ErrorCondition;
import org.apache.qpid.proton.amqp.transport.Open;
import org.apache.qpid.proton.amqp.transport.Role;
import org.apache.qpid.proton.amqp.transport.Transfer;
import org.apache.qpid.proton.codec.AMQPDefinedTypes;
import org.apache.qpid.proton.codec.DecoderImpl;
import org.apache.qpid.proton.codec.EncoderImpl;
import org.apache.qpid.proton.message.Message;
import org.junit.jupiter.api.Test;

/**
 * AMQP 1.0 frames, performatives and messages against proton-j, which encodes and decodes the
 * other side.
 */
class AmqpFrameTest
{
	static final DecoderImpl DECODER = new DecoderImpl();
	static final EncoderImpl ENCODER = new EncoderImpl(DECODER);

	static
	{
		AMQPDefinedTypes.registerAllTypes(DECODER, ENCODER);
	}

	static byte[] protonEncode(Object value)
	{
		ByteBuffer buf = ByteBuffer.allocate(4096);
		ENCODER.setByteBuffer(buf);
		ENCODER.writeObject(value);
		return Arrays.copyOf(buf.array(), buf.position());
	}

	static Object protonDecode(byte[] data, int off)
	{
		DECODER.setByteBuffer(ByteBuffer.wrap(data, off, data.length - off));
		return DECODER.readObject();
	}

	/** A frame as the transport writes it: size, data offset 2, type 0, channel, performative, payload. */
	static byte[] protonFrame(int channel, Object performative, byte[] payload)
	{
		byte[] body = protonEncode(performative);
		ByteBuffer frame = ByteBuffer.allocate(8 + body.length + payload.length);
		frame.putInt(frame.capacity()).put((byte)2).put((byte)0).putShort((short)channel).put(body).put(payload);
		return frame.array();
	}

	/** Encodes a frame on the channel and has proton-j decode its performative. */
	static Object throughProton(AmqpValue performative, int channel)
	{
		Frame frame = new Frame();
		frame.setFrameType(channel);
		frame.setPayload(performative);
		byte[] bytes = frame.encode();
		assertEquals(bytes.length, ByteBuffer.wrap(bytes).getInt());
		assertEquals(2, bytes[4]);
		assertEquals(channel, ByteBuffer.wrap(bytes).getShort(6));
		return protonDecode(bytes, 8);
	}

	@Test
	void performativesEncodeAsProtonReadsThem()
	{
		ChunkHeader open = new ChunkHeader();
		open.setDomain("client-1");
		open.setRealm("broker.example");
		open.setId(65536);
		open.setRecord(8);
		open.setLength(30000);
		Open o = (Open)throughProton(open, 0);
		assertEquals("client-1", o.getContainerId());
		assertEquals("broker.example", o.getHostname());
		assertEquals(UnsignedInteger.valueOf(65536), o.getMaxFrameSize());
		assertEquals(UnsignedShort.valueOf((short)8), o.getChannelMax());
		assertEquals(UnsignedInteger.valueOf(30000), o.getIdleTimeOut());

		CounterRecord begin = new CounterRecord();
		begin.setBytesFromClient(1);
		begin.setBytesToClient(100);
		begin.setBytesFromServer(4000);
		Begin b = (Begin)throughProton(begin, 3);
		assertEquals(UnsignedInteger.valueOf(1), b.getNextOutgoingId());
		assertEquals(UnsignedInteger.valueOf(100), b.getIncomingWindow());
		assertEquals(UnsignedInteger.valueOf(4000), b.getOutgoingWindow());

		ModifiedOutcome accepted = new ModifiedOutcome();
		ConfigRecord disposition = new ConfigRecord();
		disposition.setFirstFlag(true);
		disposition.setTimeout(5);
		disposition.setEnabled(true);
		disposition.setSettings(accepted);
		Disposition d = (Disposition)throughProton(disposition, 3);
		assertEquals(Role.RECEIVER, d.getRole());
		assertEquals(UnsignedInteger.valueOf(5), d.getFirst());
		assertTrue(d.getSettled());
		assertTrue(d.getBatchable());
		assertInstanceOf(Accepted.class, d.getState());

		FixedHeaderBlock detach = new FixedHeaderBlock();
		detach.setOffset(300);
		detach.setFlag(true);
		Detach dt = (Detach)throughProton(detach, 3);
		assertEquals(UnsignedInteger.valueOf(300), dt.getHandle());
		assertTrue(dt.getClosed());

		DefaultPacket close = new DefaultPacket();
		close.writeTo(new GroupEntry("amqp:internal-error", "x".repeat(300)));
		Close c = (Close)throughProton(close, 0);
		assertEquals(Symbol.valueOf("amqp:internal-error"), c.getError().getCondition());
		assertEquals("x".repeat(300), c.getError().getDescription());
	}

	@Test
	void parseTakesApartProtonFrames()
	{
		Open open = new Open();
		open.setContainerId("broker");
		open.setMaxFrameSize(UnsignedInteger.valueOf(16384));
		open.setProperties(Map.of(Symbol.valueOf("product"), "qpid"));
		Begin begin = new Begin();
		begin.setRemoteChannel(UnsignedShort.valueOf((short)0));
		begin.setNextOutgoingId(UnsignedInteger.ONE);
		begin.setIncomingWindow(UnsignedInteger.valueOf(2048));
		begin.setOutgoingWindow(UnsignedInteger.valueOf(2048));
		Disposition disposition = new Disposition();
		disposition.setRole(Role.RECEIVER);
		disposition.setFirst(UnsignedInteger.valueOf(7));
		disposition.setLast(UnsignedInteger.valueOf(9));
		Rejected rejected = new Rejected();
		rejected.setError(new ErrorCondition(Symbol.valueOf("amqp:decode-error"), "bad"));
		disposition.setState(rejected);
		byte[] first = protonFrame(0, open, new byte[0]);
		byte[] second = protonFrame(1, begin, new byte[0]);
		byte[] third = protonFrame(1, disposition, new byte[0]);
		byte[] heartbeat = { 0, 0, 0, 8, 2, 0, 0, 0 };

		ByteArrayBuilder data = new ByteArrayBuilder();
		data.append(first).append(second).append(heartbeat).append(third, 0, 10);
		Frame f = Frame.parse(data);
		ChunkHeader o = (ChunkHeader)f.getPayload();
		assertEquals(16384, o.getId());
		assertEquals(65535, o.getRecord());
		assertEquals("qpid", ((AmqpValue)o.getParameters().get("product")).getString());
		f = Frame.parse(data);
		assertEquals(1, f.getType());
		CounterRecord b = (CounterRecord)f.getPayload();
		assertEquals(0, b.getRequestCount());
		assertEquals(1, b.getBytesFromClient());
		assertEquals(2048, b.getBytesToClient());
		assertEquals(-1, b.getUncompressedBytesFromServer());
		assertNull(Frame.parse(data).getPayload());
		// the disposition has come in part: no frame until the rest follows
		assertNull(Frame.parse(data));
		data.append(third, 10, third.length);
		ConfigRecord d = (ConfigRecord)Frame.parse(data).getPayload();
		assertEquals(0, data.length());
		assertEquals(7, d.getTimeout());
		assertTrue(d.hasFlag());
		assertFalse(d.isEnabled());
		ModifiedOutcome state = d.getSettings();
		assertEquals(1, state.getStateCode());
		assertEquals("amqp:decode-error", state.getRejectErrorCondition());
		assertEquals("bad", state.getRejectErrorDescription());
	}

	@Test
	void protocolMessageReadsAndWritesProtonMessages()
	{
		Message message = Message.Factory.create();
		message.setMessageId("m-1");
		message.setSubject("greeting");
		message.setContentType("text/plain");
		Map<String, Object> properties = new LinkedHashMap<>();
		properties.put("color", "red");
		properties.put("count", 7);
		properties.put("flag", true);
		properties.put("none", null);
		properties.put("long", "y".repeat(300));
		message.setApplicationProperties(new org.apache.qpid.proton.amqp.messaging.ApplicationProperties(properties));
		message.setBody(new org.apache.qpid.proton.amqp.messaging.AmqpValue("hello"));
		byte[] encoded = new byte[2048];
		encoded = Arrays.copyOf(encoded, message.encode(encoded, 0, encoded.length));

		// the message comes in two transfers
		Transfer transfer = new Transfer();
		transfer.setHandle(UnsignedInteger.ZERO);
		transfer.setDeliveryId(UnsignedInteger.ZERO);
		transfer.setDeliveryTag(new Binary(new byte[] { 1 }));
		transfer.setMore(true);
		ByteArrayBuilder data = new ByteArrayBuilder();
		data.append(protonFrame(1, transfer, Arrays.copyOf(encoded, 100)));
		transfer.setMore(false);
		data.append(protonFrame(1, transfer, Arrays.copyOfRange(encoded, 100, encoded.length)));
		ProtocolMessage received = new ProtocolMessage();
		for (Frame f; (f = Frame.parse(data)) != null; )
		{
			assertInstanceOf(Code20Payload.class, f.getPayload());
			received.addRow(f);
		}
		received.parse();
		assertEquals("m-1", received.getText());
		assertEquals("text/plain", received.getLabel());
		assertArrayEquals(new String[] { "color", "red", "count", "7", "flag", "true", "none", "(null)", "long", "y".repeat(300) },
			received.getFieldValues());
		assertEquals(17, received.getValueType());

		// written again: the content type is kept only for a data body
		Message back = Message.Factory.create();
		byte[] again = received.getEncoded();
		back.decode(again, 0, again.length);
		assertEquals("m-1", back.getMessageId());
		assertNull(back.getContentType());
		assertEquals(properties, back.getApplicationProperties().getValue());
		assertEquals("hello", ((org.apache.qpid.proton.amqp.messaging.AmqpValue)back.getBody()).getValue());

		ProtocolMessage sent = new ProtocolMessage();
		sent.setText("id-9");
		byte[] bytes = sent.getEncoded();
		back.clear();
		back.decode(bytes, 0, bytes.length);
		assertEquals("id-9", back.getMessageId());
		sent.setDirection(1);
		assertEquals(605, assertThrows(ErrorCodeException.class, () -> sent.setText("id-10")).getErrorCode());
	}

	@Test
	void outcomesAndSourceFilterAsProtonReadsThem()
	{
		ModifiedOutcome outcome = new ModifiedOutcome();
		assertEquals(606, assertThrows(ErrorCodeException.class, () -> outcome.setRejectErrorCondition("c")).getErrorCode());
		outcome.setInEventHandler(true);
		assertInstanceOf(Accepted.class, protonDecode(outcome.encode(), 0));
		outcome.setState(1);
		outcome.setRejectErrorCondition("amqp:not-allowed");
		outcome.setRejectErrorDescription("no");
		Rejected rejected = (Rejected)protonDecode(outcome.encode(), 0);
		assertEquals(Symbol.valueOf("amqp:not-allowed"), rejected.getError().getCondition());
		assertEquals("no", rejected.getError().getDescription());
		outcome.setState(2);
		assertInstanceOf(Released.class, protonDecode(outcome.encode(), 0));
		outcome.setState(3);
		outcome.setModifiedDeliveryFailed(true);
		outcome.setModifiedMessageAnnotations("{\"x-opt-reason\": \"retry\", \"x-opt-count\": 2}");
		Modified modified = (Modified)protonDecode(outcome.encode(), 0);
		assertTrue(modified.getDeliveryFailed());
		assertFalse(modified.getUndeliverableHere());
		assertEquals(Map.of(Symbol.valueOf("x-opt-reason"), "retry", Symbol.valueOf("x-opt-count"), 2L), modified.getMessageAnnotations());
		outcome.setModifiedMessageAnnotations("{not json");
		assertEquals(202, assertThrows(ErrorCodeException.class, outcome::encode).getErrorCode());

		// and read back from proton-j
		AmqpValue value = new AmqpValue();
		value.read(new BinaryBuffer(protonEncode(modified)));
		ModifiedOutcome read = new ModifiedOutcome();
		read.copyFrom(value);
		assertEquals(3, read.getStateCode());
		assertTrue(read.isModifiedDeliveryFailed());
		assertEquals("{\"x-opt-reason\":\"retry\",\"x-opt-count\":2}", read.getModifiedMessageAnnotations(false));

		FilterBuilder filter = new FilterBuilder();
		filter.addString("queue-a");
		filter.addLong(2);
		filter.addSelectorField("color = 'red'");
		Source source = (Source)protonDecode(filter.encode(), 0);
		assertEquals("queue-a", source.getAddress());
		assertEquals(2, source.getDurable().getValue().intValue());
		DescribedType selector = (DescribedType)source.getFilter().get(Symbol.valueOf("selector"));
		assertEquals(UnsignedLong.valueOf(0x0000468C00000004L), selector.getDescriptor());
		assertEquals("color = 'red'", selector.getDescribed());
		filter.addSessionField("session-1");
		source = (Source)protonDecode(filter.encode(), 0);
		assertEquals(Map.of(Symbol.valueOf("com.microsoft:session-filter"), "session-1"), source.getFilter());
	}

	@Test
	void sessionWindowAndLinkCredit()
	{
		ChannelState session = new ChannelState();
		LinkState link = new LinkState();
		link.setSession(session);
		session.addChild(link);
		session.setRemaining(2);
		session.tick();
		assertEquals(1, session.getRemaining());
		assertEquals(2013, session.getWindow());
		assertEquals(1, session.getWriteCount());
		assertTrue(link.isWritable());
		// the window used up blocks every link of the session
		session.tick();
		assertFalse(link.isWritable());
		assertTrue(link.describeBlock().contains("outgoing window for session"));
		session.setRemaining(10);
		assertTrue(link.updateStatus(1));

		link.setCredit(1);
		link.consumeCredit();
		assertEquals(0, link.getCredit());
		assertEquals(1, link.getDeliveryCount());
		assertFalse(link.isWritable());
		assertTrue(link.describeBlock().contains("All credit for link"));
		link.setCredit(5);
		assertTrue(link.updateStatus(0));
		assertFalse(link.updateStatus(0));
	}

	@Test
	void malformedFramesGiveTheCodeError()
	{
		byte[][] frames = {
			{ 0, 0, 0, 4, 2, 0, 0, 0 },             // size below the header
			{ 0, 0, 0, 8, 1, 0, 0, 0 },             // data offset inside the header
			{ 0, 0, 0, 12, 9, 0, 0, 0, 0, 0, 0, 0 }, // data offset past the frame
			{ 0, 0, 0, 12, 2, 0, 0, 0, 0, 0x53, 0x10, (byte)0xc0 }, // a performative cut short
		};
		for (byte[] frame : frames)
		{
			ByteArrayBuilder data = new ByteArrayBuilder(frame);
			assertEquals(601, assertThrows(ErrorCodeException.class, () -> Frame.parse(data)).getErrorCode());
		}
		// a section of a message with a descriptor no section has
		Transfer transfer = new Transfer();
		transfer.setHandle(UnsignedInteger.ZERO);
		byte[] section = { 0, 0x53, 0x7f, 0x40 };
		ProtocolMessage message = new ProtocolMessage();
		message.addRow(Frame.parse(new ByteArrayBuilder(protonFrame(0, transfer, section))));
		assertEquals(601, assertThrows(ErrorCodeException.class, message::parse).getErrorCode());
	}
}

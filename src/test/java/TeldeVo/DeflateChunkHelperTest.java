package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.zip.Inflater;

import org.junit.jupiter.api.Test;

/**
 * permessage-deflate chunks: sync-flushed raw deflate, whose 00 00 FF FF tail is taken off to send
 * and put back to inflate; ByteOutputStream, which the chunks are written to.
 */
class DeflateChunkHelperTest
{
	/**
	 * The four bytes a sync flush ends with; permessage-deflate leaves them off each message, and
	 * the receiver adds them back before inflating.
	 */
	static final byte[] TAIL = { 0, 0, (byte)0xff, (byte)0xff };

	@Test
	void chunksInflateWithTheirTailPutBack() throws Exception
	{
		DeflateChunkHelper helper = new DeflateChunkHelper();
		// Raw deflate (nowrap), as the chunks carry no zlib header or trailer.
		Inflater inflater = new Inflater(true);
		String[] messages = { "Hello, hello, hello!", "Hello again, hello again." };
		for (String message : messages)
		{
			byte[] chunk = helper.writeChunk(message.getBytes(), 0, message.length(), false);
			assertArrayEquals(TAIL, Arrays.copyOfRange(chunk, chunk.length - 4, chunk.length));
			byte[] sent = DeflateChunkHelper.unwrapChunk(chunk);
			assertEquals(chunk.length - 4, sent.length);
			// one inflater for all the messages: each chunk may refer back to the ones before
			byte[] received = DeflateChunkHelper.wrapChunk(sent);
			inflater.setInput(received);
			byte[] out = new byte[100];
			assertEquals(message, new String(out, 0, inflater.inflate(out)));
		}
		// The last chunk finishes the stream, and it is fed as written, without wrapChunk, so
		// finished() must hold after it.
		byte[] last = helper.writeChunk("bye".getBytes(), 0, 3, true);
		inflater.setInput(last);
		byte[] out = new byte[100];
		assertEquals("bye", new String(out, 0, inflater.inflate(out)));
		assertTrue(inflater.finished());
	}

	@Test
	void unwrapAndWrapWithoutTheTail()
	{
		byte[] plain = { 1, 2, 3 };
		assertArrayEquals(new byte[] { 1, 2, 3, 0 }, DeflateChunkHelper.unwrapChunk(plain));
		byte[] wrapped = DeflateChunkHelper.wrapChunk(plain);
		assertArrayEquals(new byte[] { 1, 2, 3, 0, 0, (byte)0xff, (byte)0xff }, wrapped);
		// A chunk that already ends in the tail comes back as the same array, not a copy.
		assertSame(wrapped, DeflateChunkHelper.wrapChunk(wrapped));
	}

	@Test
	void byteOutputStreamWritesFromAnOffset() throws Exception
	{
		ByteOutputStream out = new ByteOutputStream();
		// Offset 2 and length 3 take "234".
		out.write("0123456789".getBytes(), 2, 3);
		out.write('!');
		assertEquals("234!", new String(out.takeBytes()));
	}
}

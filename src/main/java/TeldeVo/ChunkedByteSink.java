package TeldeVo;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Decodes the bytes of a response, in the parts they arrive in, into text for a CharSink; a
 * character split between two parts is decoded when its last byte arrives.
 */
public class ChunkedByteSink
{
	private final CharsetDecoder decoder;
	private final CharSink sink;
	private final CharBuffer chars;
	/**
	 * Bytes the last write could not decode yet, such as a split character's start.
	 */
	private ByteBuffer pending = ByteBuffer.allocate(0);

	/** A sink decoding in the charset, with a text buffer of the size; the filter is not used. */
	public ChunkedByteSink(int bufferSize, String charset, Object filter, CharSink sink)
	{
		this.decoder = Charset.forName(charset).newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE);
		this.sink = sink;
		this.chars = CharBuffer.allocate(bufferSize);
	}

	public void write(byte[] data, int offset, int length) throws Exception
	{
		ByteBuffer input = ByteBuffer.allocate(pending.remaining() + length);
		input.put(pending).put(data, offset, length).flip();
		while (true)
		{
			// With endOfInput false, an incomplete last character stays in input instead of being
			// replaced.
			boolean overflow = decoder.decode(input, chars, false).isOverflow();
			chars.flip();
			if (chars.hasRemaining())
				sink.onChars(chars.array(), 0, chars.limit());
			chars.clear();
			// Overflow means the text buffer filled; repeat after handing it on.
			if (!overflow)
				break;
		}
		pending = input.slice();
	}
}

package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.junit.jupiter.api.Test;

/**
 * The stream tasks: StreamCopyTask (raw deflate), AsyncStreamCodec (zlib) and StreamCopier, each
 * from its input 0 to its output 0.
 */
class StreamTasksTest
{
	/**
	 * Runs a task from input 0 to output 0 and gives what it wrote.
	 */
	static byte[] run(CodecTaskBase task, byte[] input)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		task.setInput(0, new ByteArrayInputStream(input));
		task.setOutput(0, output);
		task.run();
		return output.toByteArray();
	}

	@Test
	void encodeDecodeAndCopy() throws Exception
	{
		byte[] data = StreamCodecTest.data();
		// true encodes, false decodes, as the round trips below check.
		byte[] raw = run(new StreamCopyTask(true), data);
		assertArrayEquals(data, new InflaterInputStream(new ByteArrayInputStream(raw), new Inflater(true)).readAllBytes());
		assertArrayEquals(data, run(new StreamCopyTask(false), raw));

		byte[] zlib = run(new AsyncStreamCodec(true), data);
		assertArrayEquals(data, new InflaterInputStream(new ByteArrayInputStream(zlib)).readAllBytes());
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(zipped))
		{
			out.write(data);
		}
		assertArrayEquals(data, run(new AsyncStreamCodec(false), zipped.toByteArray()));

		// StreamCopier passes the bytes through unchanged.
		assertArrayEquals(data, run(new StreamCopier(), data));
	}

	@Test
	void truncatedInputFails()
	{
		byte[] zlib = run(new AsyncStreamCodec(true), StreamCodecTest.data());
		// Two bytes short of the end, which lands inside the 4-byte Adler-32; the decoder must
		// report the early end.
		byte[] truncated = Arrays.copyOf(zlib, zlib.length - 2);
		ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> run(new AsyncStreamCodec(false), truncated));
		assertTrue(e.getMessage().contains("Unexpected end"), e.getMessage());
	}
}

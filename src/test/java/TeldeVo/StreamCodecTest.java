package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.junit.jupiter.api.Test;

/**
 * StreamCodec in its modes raw deflate (0), zlib (1) and gzip (2), against java.util.zip.
 */
class StreamCodecTest
{
	/** Collects what a codec gives. */
	static class Collector implements CodecListener
	{
		/**
		 * output takes what encoding gives; chunks takes what decoding gives.
		 */
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		final ByteArrayOutputStream chunks = new ByteArrayOutputStream();

		public void onOutput(byte[] data)
		{
			this.output.writeBytes(data);
		}

		public void onChunk(byte[] data)
		{
			this.chunks.writeBytes(data);
		}

		public void onError(int code, String message)
		{
		}
	}

	static byte[] data()
	{
		byte[] noise = new byte[20000];
		new Random(7).nextBytes(noise);
		byte[] text = "the quick brown fox jumps over the lazy dog. ".repeat(300).getBytes();
		// 20000 random bytes that barely compress, then 45 × 300 = 13500 bytes of text that
		// compress well: 33500 in all. Seed 7 keeps them the same on each run.
		byte[] data = Arrays.copyOf(noise, noise.length + text.length);
		System.arraycopy(text, 0, data, noise.length, text.length);
		return data;
	}

	static byte[] encode(int mode, byte[] data)
	{
		Collector c = new Collector();
		StreamCodec codec = new StreamCodec(c, null);
		codec.setMode(mode);
		codec.setCompressionLevel(6);
		codec.setPendingBytes(data);
		// All input is given at once, then finish ends the stream.
		codec.finish(true);
		return c.output.toByteArray();
	}

	/** Feeds the input in pieces of 4096 bytes, as it would arrive. */
	static byte[] decode(int mode, byte[] encoded)
	{
		Collector c = new Collector();
		StreamCodec codec = new StreamCodec(c, null);
		codec.setMode(mode);
		// Several process calls, each with the next 4096 bytes; the last piece may be shorter.
		for (int off = 0; off < encoded.length; off += 4096)
		{
			codec.setPendingBytes(Arrays.copyOfRange(encoded, off, Math.min(encoded.length, off + 4096)));
			codec.process();
		}
		return c.chunks.toByteArray();
	}

	static InputStream zipReader(int mode, byte[] encoded) throws Exception
	{
		InputStream in = new ByteArrayInputStream(encoded);
		// Mode 0 is raw deflate (nowrap), 1 is zlib, 2 is gzip.
		return mode == 2 ? new GZIPInputStream(in) : new InflaterInputStream(in, new Inflater(mode == 0));
	}

	static OutputStream zipWriter(int mode, OutputStream out) throws Exception
	{
		return mode == 2 ? new GZIPOutputStream(out) : new DeflaterOutputStream(out, new Deflater(6, mode == 0));
	}

	@Test
	void roundTripsWithJavaUtilZip() throws Exception
	{
		for (int mode = 0; mode <= 2; mode++)
		{
			// An empty input must round-trip as well.
			for (byte[] data : new byte[][] { data(), new byte[0] })
			{
				try (InputStream in = zipReader(mode, encode(mode, data)))
				{
					assertArrayEquals(data, in.readAllBytes(), "mode " + mode);
				}
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (OutputStream out = zipWriter(mode, zipped))
				{
					out.write(data);
				}
				assertArrayEquals(data, decode(mode, zipped.toByteArray()), "mode " + mode);
			}
		}
	}

	@Test
	void gzipHeaderWithOptionalFields() throws Exception
	{
		byte[] data = "a file that gzip named".getBytes();
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		// Raw deflate, which gzip carries after its header.
		try (OutputStream out = zipWriter(0, raw))
		{
			out.write(data);
		}
		CRC32 crc = new CRC32();
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		// FEXTRA, FNAME, FCOMMENT and FHCRC, each in place
		gz.writeBytes(new byte[] { 0x1f, (byte)0x8b, 8, 4 | 8 | 16 | 2, 0, 0, 0, 0, 0, 3, 3, 0, 1, 2, 3 });
		// Then mtime 0, XFL 0, OS 3, XLEN 3 (low byte first) and the three extra bytes. Name and
		// comment each end in a zero byte.
		gz.writeBytes("name.txt\0a comment\0".getBytes());
		crc.reset();
		// FHCRC is the low 16 bits of the CRC-32 of every header byte before it, low byte first.
		crc.update(gz.toByteArray());
		gz.writeBytes(new byte[] { (byte)crc.getValue(), (byte)(crc.getValue() >> 8) });
		gz.writeBytes(raw.toByteArray());
		crc.reset();
		crc.update(data);
		// The mode-2 trailer for this CRC and length.
		gz.writeBytes(HeaderLimiter.trailer(2, crc, data.length));
		byte[] bytes = gz.toByteArray();
		assertArrayEquals(data, decode(2, bytes));
		assertArrayEquals(data, zipReader(2, bytes).readAllBytes());
	}

	@Test
	void corruptInputGivesTheCodecError()
	{
		byte[] gzip = encode(2, data());
		// The last 8 bytes are CRC then size, so length - 6 lies in the CRC, and only the check
		// can catch it.
		gzip[gzip.length - 6] ^= 1;
		byte[] zlib = encode(1, data());
		// A CMF of 0x79 has method 9, not deflate (8).
		zlib[0] = 0x79;
		// As raw deflate, 0xFF opens a final block of the reserved type 3.
		byte[][] corrupt = { { (byte)0xff, (byte)0xff, 1, 2, 3 }, zlib, gzip };
		for (int mode = 0; mode <= 2; mode++)
		{
			int m = mode;
			ErrorCodeException e = assertThrows(ErrorCodeException.class, () -> decode(m, corrupt[m]));
			// All three modes give the same code, 199.
			assertEquals(199, e.getErrorCode());
		}
	}
}

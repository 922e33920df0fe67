package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

import org.junit.jupiter.api.Test;

/**
 * The HTTP helpers of the runtime library: Set-Cookie parsing, the HPACK table, multipart and
 * chunked bodies.
 */
class HttpHelpersTest
{
	@Test
	void cookieParsesASetCookieHeader()
	{
		Cookie c = Cookie.parse("SID=31d4; Path=/; Domain=example.com; Expires=Wed, 09 Jun 2021 10:18:14 GMT; Secure; HttpOnly");
		assertEquals("SID", c.getName());
		assertEquals("31d4", c.getValue());
		assertEquals("/", c.getPath());
		assertEquals("example.com", c.getDomain());
		assertEquals("Wed, 09 Jun 2021 10:18:14 GMT", c.getExpires());
		assertTrue(c.isSecure());
		// as its code reads it: a parsed cookie is never httpOnly
		assertFalse(c.isHttpOnly());

		Cookie plain = Cookie.parse("lang=en");
		assertFalse(plain.isSecure());
		// Attributes left out read as empty strings, not null.
		assertEquals("", plain.getPath());
		// Equal though value and flags differ: equality takes no account of them.
		assertEquals(plain, new Cookie("lang", "fr", "", "", "", true, true));
		// Only blanks and a semicolon give no cookie: parse returns null.
		assertNull(Cookie.parse(" ; "));
	}

	@Test
	void hpackTableFindsAddsAndEvicts()
	{
		HpackStaticTable table = new HpackStaticTable();
		assertEquals(":method", table.get(2).getName());
		assertEquals("GET", table.get(2).getValue());
		// Static indices start at 1, as in HPACK: 2 and 3 are :method GET and POST.
		assertEquals(3, table.findEntry(new HeaderField(":method", "POST")));
		assertEquals(32, table.findName("cookie"));
		assertEquals(-1, table.findName("x-a"));

		table.add("x-a", "1");
		table.add("x-b", "22");
		// Dynamic entries follow the 61 static ones, newest first: x-b is 62, x-a is 63.
		assertEquals(62, table.findName("x-b"));
		assertEquals(63, table.findName("x-a"));
		// each entry counts name, value and 32: x-b alone is 37
		table.evict(37);
		// Evicting down to 37 drops the oldest entry, x-a (36), first.
		assertEquals(-1, table.findName("x-a"));
		assertEquals(62, table.findName("x-b"));
	}

	@Test
	void hpackEvictionDropsTheDynamicEntryNotAnEqualStaticOne()
	{
		HpackStaticTable table = new HpackStaticTable();
		table.add(":method", "GET");
		// evict(0) empties the dynamic part; the static :method GET it matched stays at 2, and
		// index 62 is gone.
		table.evict(0);
		assertEquals(":method", table.get(2).getName());
		assertEquals("GET", table.get(2).getValue());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> table.get(62));
	}

	@Test
	void multipartReadsEachPart() throws Exception
	{
		String body = "preamble\r\n--XB\r\nContent-Type: text/plain\r\n\r\none\r\n--XB\r\n\r\ntwo\r\n--XB--\r\n";
		// First the whole body in one read, then 3 bytes a read, so the boundary must also be
		// found when split across reads.
		for (int piece : new int[] { 1000, 3 })
		{
			MultipartBoundaryInputStream in = new MultipartBoundaryInputStream(trickle(body.getBytes(), piece), "\r\n--XB".getBytes());
			// Each read stops before the next boundary; what follows that boundary starts the next
			// part.
			assertEquals("preamble", new String(in.readAllBytes()));
			assertEquals("\r\nContent-Type: text/plain\r\n\r\none", in.readAllAsString(String::new));
			assertEquals("\r\n\r\ntwo", new String(in.readAllBytes()));
			// After the closing boundary the rest is "--\r\n", and no boundary is left.
			assertEquals("--\r\n", new String(in.readAllBytes()));
			assertFalse(in.skipToBoundary());
		}
	}

	@Test
	void chunkedStreamReadsItsChunksAsOne() throws Exception
	{
		byte[] big = new byte[0x20000 + 5];
		Arrays.fill(big, (byte)'x');
		big[big.length - 1] = 'y';
		Queue<byte[]> chunks = new ArrayDeque<byte[]>(Arrays.asList("abc".getBytes(), "defg".getBytes(), big));
		// One chunk per call and nothing once all are given, which ends the stream.
		ChunkedInputStream in = new ChunkedInputStream(buffer -> {
			if (!chunks.isEmpty())
				buffer.append(chunks.poll());
		});
		byte[] all = in.readAllBytes();
		assertEquals("abcdefg", new String(all, 0, 7));
		assertEquals(7 + big.length, all.length);
		assertEquals('y', all[all.length - 1]);
		assertEquals(-1, in.read());
	}

	/** A stream that gives at most piece bytes a read. */
	static InputStream trickle(byte[] data, int piece)
	{
		return new ByteArrayInputStream(data)
		{
			@Override
			public synchronized int read(byte[] b, int off, int len)
			{
				return super.read(b, off, Math.min(len, piece));
			}
		};
	}
}

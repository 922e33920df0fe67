package TeldeVo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

/**
 * A ZIP written with DeflatingWriter: its little-endian fields for the headers, and its deflated
 * data for each entry.
 */
class DeflatingWriterTest
{
	@Test
	void writesAZipThatZipInputStreamReads() throws Exception
	{
		String[][] entries = { { "a.txt", "first entry, first entry, first entry" }, { "dir/b.txt", "second" }, { "empty", "" } };
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ByteSink sink = new OutputStreamSink(zip, null);
		for (String[] entry : entries)
		{
			byte[] name = entry[0].getBytes();
			byte[] data = entry[1].getBytes();
			DeflatingWriter writer = new DeflatingWriter(sink);
			// local header: version 2.0, sizes and CRC in the descriptor after the data (flag 8), deflated
			writer.writeInt(0x04034b50);
			writer.writeShort(20);
			writer.writeShort(8);
			writer.writeShort(8);
			// Four ints of 0: time and date, CRC, compressed size and uncompressed size, all left
			// to the descriptor that flag 8 announces.
			for (int i = 0; i < 4; i++)
				writer.writeInt(0);
			writer.writeShort(name.length);
			// No extra field.
			writer.writeShort(0);
			writer.encryptAndWrite(name, name.length);
			writer.write(data, 0, data.length);
			// Ends the deflated data; the writer still takes the descriptor's plain ints after
			// this, and the next entry reuses the sink.
			writer.close();
			CRC32 crc = new CRC32();
			crc.update(data);
			// Descriptor: signature, CRC, compressed size, uncompressed size.
			writer.writeInt(0x08074b50);
			writer.writeInt((int)crc.getValue());
			// Compressed size as the deflater counted it.
			writer.writeInt((int)writer.deflater.getBytesWritten());
			writer.writeInt(data.length);
		}
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray())))
		{
			for (String[] entry : entries)
			{
				ZipEntry e = in.getNextEntry();
				assertEquals(entry[0], e.getName());
				assertEquals(entry[1], new String(in.readAllBytes()));
			}
			assertNull(in.getNextEntry());
		}
	}
}

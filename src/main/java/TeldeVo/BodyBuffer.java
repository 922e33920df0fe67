package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Collects the bytes of a response body.
 */
public class BodyBuffer
{
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public void append(byte[] data)
	{
		bytes.write(data, 0, data.length);
	}

	public int size()
	{
		return bytes.size();
	}

	public String toText()
	{
		// Always UTF-8; malformed bytes become replacement characters rather than an error.
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}

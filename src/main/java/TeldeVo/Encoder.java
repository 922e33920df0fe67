package TeldeVo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

/**
 * Encodes bytes as text and back, in format 8 (hex) or 14 (base64): perform(1) encodes the decoded
 * data, perform(2) decodes the encoded data. Strict decoding refuses characters outside the
 * format; otherwise they are skipped.
 */
class Encoder
{
	private boolean lineWrapping;
	private boolean strict;
	private int format;
	private byte[] encoded = SharedConstants.DEFAULT_BYTES;
	private byte[] decoded = SharedConstants.DEFAULT_BYTES;

	/**
	 * The listener and owner are a component's; the encoder raises no events.
	 */
	Encoder(Object listener, Object owner)
	{
	}

	/**
	 * Whether base64 is written in lines of 76 characters.
	 */
	public void setLineWrapping(boolean lineWrapping)
	{
		this.lineWrapping = lineWrapping;
	}

	public void setStrict(boolean strict)
	{
		this.strict = strict;
	}

	public void setFormat(int format)
	{
		this.format = format;
	}

	public void setEncodedData(byte[] data, int offset, int size)
	{
		encoded = HexUtil.copyOf(data, offset, size);
	}

	public void setDecodedData(byte[] data, int offset, int size)
	{
		decoded = HexUtil.copyOf(data, offset, size);
	}

	public byte[] getEncodedData()
	{
		return encoded;
	}

	public byte[] getDecodedData()
	{
		return decoded;
	}

	/**
	 * 1 encodes, 2 decodes; an unknown format throws ErrorCodeException 500, data that is not in
	 * the format ErrorCodeException.
	 */
	public void perform(int action)
	{
		// The format is checked before the action, so a bad format throws even for an unknown
		// action.
		if (format != 8 && format != 14)
			throw new ErrorCodeException(500, "Unsupported encoding format.");
		boolean hex = format == 8;
		// An action other than 1 or 2 changes nothing.
		if (action == 1)
		{
			// The MIME encoder wraps lines at 76 characters with CRLF.
			Base64.Encoder base64 = lineWrapping ? Base64.getMimeEncoder() : Base64.getEncoder();
			String text = hex ? HexFormat.of().formatHex(decoded) : base64.encodeToString(decoded);
			// Hex and base64 are ASCII, so ISO-8859-1 gives one byte per character.
			encoded = text.getBytes(StandardCharsets.ISO_8859_1);
		}
		else if (action == 2)
		{
			// ISO-8859-1 maps each byte to one character, so reading the text never fails.
			String text = new String(encoded, StandardCharsets.ISO_8859_1);
			if (!strict)
				text = text.replaceAll(hex ? "[^0-9A-Fa-f]" : "[^A-Za-z0-9+/=]", "");
			try
			{
				// HexFormat accepts either letter case; an odd number of hex digits throws
				// IllegalArgumentException.
				decoded = hex ? HexFormat.of().parseHex(text) : Base64.getDecoder().decode(text);
			}
			catch (IllegalArgumentException e)
			{
				throw new ErrorCodeException(e);
			}
		}
	}
}

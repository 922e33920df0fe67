/*
 * Metadata holder with defaults; fromTimestamp stores the given value and takes the algorithm name
 * from CompressionMethods.nameOf.
 */
package TeldeVo;

class MetaEntry
{
	String algorithm = "LZMA";
	int majorVersion = 1;
	int minorVersion = 1;
	long timestamp = 196865L;
	byte[] data = SharedConstants.DEFAULT_BYTES;

	public static MetaEntry fromTimestamp(long value) {
		MetaEntry meta = new MetaEntry();
		meta.timestamp = value;
		meta.algorithm = CompressionMethods.nameOf(value);
		return meta;
	}
}

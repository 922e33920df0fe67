/*
 * Translates column types between JDBC codes from java.sql.Types, type names and the numeric codes
 * of the MySQL binary protocol, and moves single values through that protocol. toMysqlType and
 * fromTypeName produce the codes that writeBinaryValue and readBinaryValue switch on, so a new
 * code needs a case in each of them. toSqlTypeName and describeType go from JDBC codes to DDL or
 * metadata names. convertStringValue and parseDateTime normalise text, and dates that do not parse
 * fall back to EPOCH.
 */
package TeldeVo;

import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.sql.Types;
import java.util.Date;

/***
 * Conversions between JDBC type codes, type names and MySQL column types,
 * and the MySQL binary protocol encoding of values.
 */
class MysqlColumnTypes {
	
	/**
	 * Fallback date that convertStringValue passes to parseDateTime; it is one shared static
	 * instance.
	 */
	public final static DateFormatter EPOCH = new DateFormatter(1970, 1, 1, 0, 0, 0);
	

	/**
	 * Codes with no branch, such as CHAR or FLOAT, become TEXT, and BIGINT and SMALLINT both
	 * become int. For VARCHAR, shouldUseTextLong is unboxed and must be non-null. When it is true,
	 * widths above 512 become TEXT, so width 600 gives TEXT while width 100 gives varchar(100).
	 */
	public static String toSqlTypeName(int sqlType, int width, int precision, int scale, Boolean shouldUseTextLong) {
		String columnType = "TEXT";
		if (sqlType == Types.VARCHAR) {
			if (shouldUseTextLong && width > 512) {
				columnType = "TEXT";
			} else {
				columnType = String.format("varchar(%d)", width);
			}
		} else if (sqlType == Types.DOUBLE) {
			columnType = "double";
		} else if (sqlType == Types.DECIMAL) {
			columnType = StringUtils.format("decimal({0},{1})", false, 
					new Object[]{Integer.valueOf(precision), Integer.valueOf(scale)});
		} else if (sqlType == Types.INTEGER || sqlType == Types.BIGINT || sqlType == Types.SMALLINT) {
			columnType = "int";
		} else if (sqlType == Types.DATE) {
			columnType = "date";
		} else if (sqlType == Types.TIMESTAMP) {
			columnType = "datetime";
		} else if (sqlType == Types.BOOLEAN) {
			columnType = "tinyint";
		} else if (sqlType == Types.BINARY) {
			columnType = "binary(" + width + ")";
		} else if (sqlType == Types.VARBINARY || sqlType == Types.LONGVARBINARY) {
			columnType = "varbinary(" + width + ")";
		}
		return columnType;
	}
	
	/**
	 * The parameter is compared with java.sql.Types constants. Each matched branch writes two
	 * default sizes into sizes, which needs at least two slots, and -1 marks a size that does not
	 * apply. The binary branches and unmatched codes leave sizes untouched, and unmatched codes
	 * return TEXT.
	 */
	public static String describeType(int mysqlType, int[] sizes) {
		String columnType = "TEXT";
		if (mysqlType == Types.VARCHAR) {
			sizes[0] = -1;
			sizes[1] = -1;
			columnType = "varchar";
		} else if (mysqlType == Types.DOUBLE) {
			sizes[0] = 10;
			sizes[1] = 5;
			columnType = "double";
		} else if (mysqlType == Types.DECIMAL) {
			sizes[0] = 10;
			sizes[1] = 5;
			columnType = "decimal";
		} else if (mysqlType == Types.INTEGER) {
			sizes[0] = 10;
			sizes[1] = 0;
			columnType = "int";
		} else if (mysqlType == Types.SMALLINT) {
			sizes[0] = 5;
			sizes[1] = 0;
			columnType = "smallint";
		} else if (mysqlType == Types.BIGINT) {
			sizes[0] = 19;
			sizes[1] = 0;
			columnType = "bigint";
		} else if (mysqlType == Types.TINYINT) {
			sizes[0] = 3;
			sizes[1] = 0;
			columnType = "tinyint";
		} else if (mysqlType == Types.DATE) {
			sizes[0] = -1;
			sizes[1] = -1;
			columnType = "date";
		} else if (mysqlType == Types.TIMESTAMP) {
			sizes[0] = -1;
			sizes[1] = -1;
			columnType = "datetime";
		} else if (mysqlType == Types.TIME) {
			sizes[0] = -1;
			sizes[1] = -1;
			columnType = "time";
		} else if (mysqlType == Types.BOOLEAN) {
			sizes[0] = 1;
			sizes[1] = -1;
			columnType = "TINYINT";
		} else if (mysqlType == Types.BINARY) {
			columnType = "binary";
		} else if (mysqlType == Types.VARBINARY || mysqlType == Types.LONGVARBINARY) {
			columnType = "varbinary";
		}
		return columnType;
	}
	
	/**
	 * Any code without a case becomes 253, which both binary methods treat as a length-encoded
	 * string. BINARY, VARBINARY and BLOB give 252; readBinaryValue reads that as a string, but
	 * writeBinaryValue has no case for it and throws its ProtocolException.
	 */
	public static int toMysqlType(int sqlType) {
		int mysqlType;
		switch (sqlType) {
		case Types.DOUBLE:
			mysqlType = 5;
			break;
		case Types.FLOAT:
			mysqlType = 4;
			break;
		case Types.INTEGER:
			mysqlType = 3;
			break;
		case Types.SMALLINT:
			mysqlType = 2;
			break;
		case Types.DATE:
			mysqlType = 10;
			break;
		case Types.TIME:
			mysqlType = 11;
			break;
		case Types.TIMESTAMP:
			mysqlType = 7;
			break;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.BLOB:
			mysqlType = 252;
			break;
		case Types.DECIMAL:
			mysqlType = 0;
			break;
		case Types.BOOLEAN:
		case Types.TINYINT:
			mysqlType = 1;
			break;
		case Types.VARCHAR:
		case Types.JAVA_OBJECT:
		case 66647:
			mysqlType = 253;
			break;
		case Types.BIGINT:
			mysqlType = 8;
			break;
		default:
			mysqlType = 253;
		}
		return mysqlType;
	}
	
	/**
	 * Matching ignores case and first strips a seven-character SYSTEM. prefix, so System.Int32
	 * becomes INT32 and gives 3. Unknown names give 253, the string code.
	 */
	public static int fromTypeName(String typeName) {
		typeName = typeName.toUpperCase();
		if (typeName.startsWith("SYSTEM.")) {
			typeName = typeName.substring(7);
		}
		if (typeName.equals("STRING")) return 253;
		if (typeName.equals("DOUBLE")) return 5;
		if (typeName.equals("INT") || typeName.equals("INT32") || typeName.equals("INTEGER")) return 3;
		if (typeName.equals("LONG")) return 8;
		if (typeName.equals("DATE")) return 10;
		if (typeName.equals("DATETIME")) return 12;
		if (typeName.equals("TIMESTAMP")) return 7;
		if (typeName.equals("BOOLEAN") || typeName.equals("BIT")) return 1;
		if (typeName.equals("FLOAT")) return 4;
		if (typeName.equals("SHORT") || typeName.equals("INT16")) return 2;
		if (typeName.equals("TIME")) return 11;
		if (typeName.equals("DECIMAL")) return 0;
		return 253;
	}
	
	/***
	 * Encode a data value to mysql binary format
	 */
	public static void writeBinaryValue(int sqlType, PacketWriter res, Charset charset, int columnNumber, ResultRowSet rs) throws Exception {
		// A null value writes no bytes and returns.
		Object value = rs.getValue(columnNumber);
		if (value == null) return;
		switch (sqlType) {
		// Decimal, written as text
		case 0:
			// Decimals are sent as their text from rs.getText, length-encoded like strings.
			PacketUtil.writeLengthEncoded(res, rs.getText(-1, columnNumber), charset);
			return;
		// String types
		case 15:
		case 253:
		case 254:
			PacketUtil.writeLengthEncoded(res, (String) value, charset);
			return;
		// TinyInt - Boolean
		case 1:
			// Booleans become 1 or 0; any other value must be a Byte.
			if (value instanceof Boolean) {
				boolean booleanValue = (Boolean) value;
				if (booleanValue) {
					res.writeByte(1);
				} else {
					res.writeByte(0);
				}
			} else {
				res.writeByte(((Byte)value).byteValue());
			}
			return;
			// Smallint
		case 2:
			res.writeInt16((Integer) value);
			return;
			// Integer
		case 3:
			res.writeInt32((Integer) value);
			return;
			// Float
		case 4:
			res.writeFloat(((Float) value).floatValue());
			return;
			// Double
		case 5:
			res.writeDouble(((Double) value).doubleValue());
			return;
			// Null
		case 6:
			return;
			// Date and time types
		case 7:
		case 10:
		case 11:
		case 12:
			DateFormatter df = null;
			// A DateFormatter is used as is and a java.util.Date is wrapped in one; any other
			// value writes no bytes.
			if (value instanceof DateFormatter) {
				df = (DateFormatter) value;
			} else if (value instanceof Date) {
				df = new DateFormatter((Date)value);
			}
			if (df == null) return;
			// Date
			if (sqlType == 10) {
				res.writeByte(4);
				res.writeInt16(df.getYear());
				res.writeByte(df.getMonth());
				res.writeByte(df.getDay());
				// Time
			} else if (sqlType == 11) {
		        // The length of 12 covers five zero bytes for sign and day count, then hour,
		        // minute and second, then four bytes of microseconds.
		        res.writeByte(12);
				res.writeBytes(new byte[5]);
				res.writeByte(df.getHour());
				res.writeByte(df.getMinute());
				res.writeByte(df.getSecond());
				// Nanoseconds become microseconds, so 123456789 is sent as 123456.
				res.writeInt32(df.getNano() / 1000);
				// Timestamp
			} else {
				// The length of 11 is two bytes of year, five single bytes for month through
				// second, and four bytes of microseconds; codes 7 and 12 both land here.
				res.writeByte(11);
				res.writeInt16(df.getYear());
				res.writeByte(df.getMonth());
				res.writeByte(df.getDay());
				res.writeByte(df.getHour());
				res.writeByte(df.getMinute());
				res.writeByte(df.getSecond());
				res.writeInt32(df.getNano() / 1000);
			}
			return;
			// Bigint
		case 8:
			res.writeLong(((Long) value).longValue());
			return;
		}
		throw new ProtocolException("MySql data type " + sqlType + " is not supported in binary protocol.");
	}
	
	
	/***
	 * Read a data value from mysql binary format
	 */
	public static Object readBinaryValue(int sqlType, PacketReader req, Charset charset) {
		// Any exception from the reader or a conversion is swallowed and yields null, the same
		// result as a null column or an unknown code.
		Object binaryValue = null;
		try {
			DateFormatter ts;
			switch (sqlType) {
			// String types
			case 15:
			case 252:
			case 253:
			case 254:
				binaryValue = PacketUtil.readLengthEncoded(req, charset);
				break;
			// TinyInt - Boolean
			case 1:
				binaryValue = req.readByte();
				break;
			// Smallint
			case 2:
				binaryValue = req.readInt16();
				break;
			// Integer
			case 3:
				binaryValue = req.readInt32();
				break;
			// Float
			case 4:
				binaryValue = PacketReader.decodeFloat(req.readBytes(4));
				break;
			// Double
			case 5:
				binaryValue = PacketReader.decodeDouble(req.readBytes(8));
				break;
			// Null
			case 6:
				binaryValue = null;
				break;
			// Datetime, Timestamp
			case 7:
			case 12:
				{
					// length byte
					int len = req.readByte() & 0xFF;
					int year = 0, month = 0, day = 0, hour = 0, minutes = 0, seconds = 0;
					// The length byte sets which fields follow. With 0 every field stays 0, 4 adds
					// the date and 7 adds the time. With 11 the microseconds are also present;
					// they are read only to keep the reader aligned and are then dropped.
					if (len >= 4) {
						year = req.readInt16();
						month = req.readByte();
						day = req.readByte();
					}
					if (len >= 7) {
						hour = req.readByte();
						minutes = req.readByte();
						seconds = req.readByte();
					}
					// microseconds
					if (len >= 11) req.readInt32();
					ts = new DateFormatter(year, month, day, hour, minutes, seconds);
				}
				binaryValue = ts;
				break;
			// Bigint
			case 8:
				binaryValue = req.readLong();
				break;
			// Date
			case 10:
				{
					// length byte
					req.readByte();
					// The length byte is discarded and exactly four date bytes are read, whatever
					// its value.
					int year = req.readInt16();
					int month = req.readByte();
					int day = req.readByte();
					ts = new DateFormatter(year, month, day);
				}
				binaryValue = ts;
				break;
			// Time
			case 11:
				{
					// length byte, then sign and day count
					int len = req.readByte() & 0xFF;
					int hour = 0, minutes = 0, seconds = 0;
					// The five skipped bytes hold the sign and day count, so the day count is
					// dropped: 1 day 02:00:00 reads as 02:00:00 on 1970-01-01.
					if (len >= 8) {
						req.readBytes(5);
						hour = req.readByte();
						minutes = req.readByte();
						seconds = req.readByte();
					}
					// microseconds
					if (len >= 12) req.readInt32();
					ts = new DateFormatter(1970, 1, 1, hour, minutes, seconds);
				}
				binaryValue = ts;
				break;
			default:
				binaryValue = null;
				break;
			}
		} catch (Exception ex) {
			binaryValue = null;
		}
		return binaryValue;
	}
	
	public static String convertStringValue(int sqlType, String value) throws ReportException {
		if (value == null) return null;
		// Empty text becomes null except for the string codes 254, 253 and 15, which keep it.
		if (value.length() <= 0 && sqlType != 254 && sqlType != 253 && sqlType != 15) return null;
		switch (sqlType) {
		// TinyInt - Boolean
		case 1: 
			// true and false, in any case, become 1 and 0; other text passes through unchanged.
			if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
				if (value.equalsIgnoreCase("true")) return "1";
				return "0";
			}
			return value;
		// Date
		case 10: 
			// Unparseable text gives EPOCH, so abc becomes 1970-01-01.
			DateFormatter dt = parseDateTime(value, null, EPOCH);
			return dt.format("yyyy-MM-dd");
		case 16:
			// Any text other than true or 1 becomes 0, so yes gives 0.
			if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1")) return "1";
			return "0";
		// DateTime
		case 12: 
			DateFormatter ts = parseDateTime(value, null, EPOCH);
			return ts.format("yyyy-MM-dd HH:mm:ss");
		}
		return value;
	}

	/**
	 * A non-empty format selects the pattern parse, and otherwise the default parse is used. Any
	 * failure returns defaultValue.
	 */
	public static DateFormatter parseDateTime(String string, String format, DateFormatter defaultValue) {
		try {
			if (format != null && format.length() > 0) {
				return DateFormatter.parse(string, format, false);
			}
			return DateFormatter.parse(string);
		} catch (Exception ex) {
			return defaultValue;			
		}
	}
	
}

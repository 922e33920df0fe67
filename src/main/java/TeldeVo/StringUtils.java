package TeldeVo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers shared by the whole driver. Every helper takes null as an empty value.
 */
public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		// Whitespace does not count as empty here; isBlank covers that case.
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	/** Whether the text is empty or holds only whitespace. */
	public static boolean isBlank(String s)
	{
		// trim drops every character up to U+0020, so "\t \n" is blank.
		return s == null || s.trim().isEmpty();
	}

	public static String ifEmpty(String s, String defaultValue)
	{
		return isEmpty(s) ? defaultValue : s;
	}

	/** Whether a and b are the same text, case included. */
	public static boolean isEqual(String a, String b)
	{
		// Two nulls are equal, but null never equals "".
		return a == null ? b == null : a.equals(b);
	}

	/** Whether a and b are the same text without regard to case. */
	public static boolean areEqual(String a, String b)
	{
		return equalsIgnoreCase(a, b);
	}

	public static boolean equalsIgnoreCase(String a, String b)
	{
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** Whether a names the same thing as b, without regard to case. */
	public static boolean matches(String a, String b)
	{
		return equalsIgnoreCase(a, b);
	}

	/** Whether a and b are the same text without regard to case; two nulls are equal. */
	public static boolean equalsText(String a, String b)
	{
		return equalsIgnoreCase(a, b);
	}

	/** A name as names are compared: trimmed and upper case; null stays null. */
	public static String normalize(String s)
	{
		// " abc " becomes "ABC"; the case mapping follows the JVM's default locale.
		return s == null ? null : s.trim().toUpperCase();
	}

	/** The text in upper case; null stays null. */
	public static String toUpperCase(String s)
	{
		return s == null ? null : s.toUpperCase();
	}

	public static boolean contains(int[] values, int value)
	{
		for (int v : values)
		{
			if (v == value)
				return true;
		}
		return false;
	}

	/** Whether the text holds the part, without regard to case. */
	public static boolean contains(String text, String part)
	{
		// An empty part is found in any non-null text.
		return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
	}

	/** The position of a name in a list, without regard to case, or -1. */
	public static int indexOf(String[] names, String name)
	{
		// A null name matches no entry.
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/** true, yes, on and 1 are true; false, no, off and 0 are false; anything else gives defaultValue. */
	public static boolean toBoolean(String s, boolean defaultValue)
	{
		if (isEmpty(s))
			return defaultValue;
		// Case and surrounding spaces are ignored: " Yes " is true.
		switch (s.trim().toLowerCase())
		{
		case "true": case "yes": case "on": case "1":
			return true;
		case "false": case "no": case "off": case "0":
			return false;
		default:
			return defaultValue;
		}
	}

	public static boolean parseBoolean(String s, boolean defaultValue)
	{
		return toBoolean(s, defaultValue);
	}

	/** An empty value gives defaultValue; a value that is not a number is an error. */
	public static int parseInt(String s, int defaultValue) throws ReportException
	{
		// Blank text such as "  " also gives defaultValue.
		if (isEmpty(s) || s.trim().isEmpty())
			return defaultValue;
		try
		{
			// " 42 " gives 42; "4.2" or a value past Integer.MAX_VALUE is an error.
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			throw ErrorFactory.create(ServiceType.CORE, "The value [{0}] is not a valid integer.", s);
		}
	}

	/** The number the text holds; an empty value or one that is not a number is an error. */
	public static int parseInt(String s) throws ReportException
	{
		if (isBlank(s))
			throw ErrorFactory.create(ServiceType.CORE, "An integer value is required.");
		// The default 0 is never used here, because blank text was rejected above.
		return parseInt(s, 0);
	}

	/** An empty value, or one that is not a number, gives defaultValue. */
	public static int toInt(String s, int defaultValue)
	{
		try
		{
			return parseInt(s, defaultValue);
		}
		catch (ReportException e)
		{
			return defaultValue;
		}
	}

	public static String[] split(String s, char separator)
	{
		if (isEmpty(s))
			return new String[0];
		List<String> parts = new ArrayList<String>();
		int start = 0;
		// Every separator ends a part, so "a,,b" gives a, "", b, and null or empty text gives no
		// parts.
		for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start))
		{
			parts.add(s.substring(start, i));
			start = i + 1;
		}
		// The text after the last separator is always a part: "a," gives a and "".
		parts.add(s.substring(start));
		return parts.toArray(new String[0]);
	}

	public static String[] split(String s, String separator)
	{
		// Only the first character counts: "::" splits on ":" alone, and an empty separator
		// throws.
		return split(s, separator.charAt(0));
	}

	/** The parts of the text between separators, each trimmed where trim is true; empty parts are left out. */
	public static String[] split(String s, boolean trim, char separator)
	{
		List<String> parts = new ArrayList<String>();
		for (String part : split(s, separator))
		{
			// With trim, " a , ,b" gives "a" and "b".
			if (!(trim ? part.trim() : part).isEmpty())
				parts.add(trim ? part.trim() : part);
		}
		return parts.toArray(new String[0]);
	}

	/** A number, or defaultValue where the text is empty or not a whole number. */
	public static long parseLong(String s, long defaultValue)
	{
		try
		{
			// A null text throws inside the try and so gives defaultValue; " 12 " gives 12.
			return Long.parseLong(s.trim());
		}
		catch (RuntimeException e)
		{
			return defaultValue;
		}
	}

	/** The text of base64url (RFC 4648) data, padded or not, as UTF-8. */
	public static String decodeBase64Url(String s)
	{
		// Every "=" is removed first, so padded and unpadded input decode alike; invalid
		// characters throw.
		return new String(java.util.Base64.getUrlDecoder().decode(s.replace("=", "")), StandardCharsets.UTF_8);
	}

	/** A URL trimmed, and without its closing slashes where dropSlash is true. */
	public static String cleanUrl(String url, boolean dropSlash)
	{
		String clean = url.trim();
		while (dropSlash && clean.endsWith("/"))
			clean = clean.substring(0, clean.length() - 1);
		return clean;
	}

	/** The host of a URL, such as graph.microsoft.com of https://graph.microsoft.com/.default; null where it has none. */
	public static String getHost(String url)
	{
		try
		{
			// A URL without a scheme, such as "a.com/x", parses as a path and gives null.
			return java.net.URI.create(url.trim()).getHost();
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	public static String toLower(String s)
	{
		return s == null ? null : s.toLowerCase();
	}

	public static boolean isHexDigit(char c)
	{
		// Character.digit also accepts non-ASCII digits and fullwidth letters, not only 0-9, a-f
		// and A-F.
		return Character.digit(c, 16) >= 0;
	}

	/** The text encoded for a URL's query or path. */
	public static String urlEncode(String s)
	{
		// URLEncoder writes a space as "+", which a path does not read as a space; "%20" works in
		// both places, so "a b" gives "a%20b".
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	public static <T> void sort(List<T> list, Comparator<? super T> comparator)
	{
		list.sort(comparator);
	}

	public static <T> void sort(T[] array, Comparator<? super T> comparator)
	{
		Arrays.sort(array, comparator);
	}

	/**
	 * Copies the values of one item into another. With keepExisting, names the target already
	 * holds keep their values; otherwise the source's values replace them.
	 */
	public static void copyRow(ColumnDefinition from, ColumnDefinition to, boolean keepExisting)
	{
		for (String name : from.getNames())
		{
			// With keepExisting, a name the target holds even one value for is skipped whole.
			if (keepExisting && to.getCount(name) > 0)
				continue;
			// Old values go first, so the copy replaces them instead of adding to them.
			to.removeValues(name);
			for (int i = 0; i < from.getCount(name); i++)
				to.addValue(name, from.getAt(name, i));
		}
	}

	/** Appends the text as a JSON string, in quotes and escaped. */
	public static void appendQuoted(String s, StringBuilder sb)
	{
		sb.append('"');
		for (char c : s.toCharArray())
		{
			switch (c)
			{
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20)
					sb.append(String.format("\\u%04x", (int)c));
				else
					sb.append(c);
			}
		}
		sb.append('"');
	}

	/** The simple form of a name: each character but letters, digits and '_' becomes '_'. */
	public static String simplifyName(String name)
	{
		// "order-id 2" becomes "order_id_2", so distinct names can map to the same result.
		return name.replaceAll("[^A-Za-z0-9_]", "_");
	}

	/** The form of a name that rows are looked up by: lower case when ignoreCase. */
	public static String canonicalName(String name, boolean ignoreCase)
	{
		return ignoreCase ? name.toLowerCase() : name;
	}

	/** Whether text starts with the prefix, without regard to case when ignoreCase. */
	public static boolean startsWith(String text, String prefix, boolean ignoreCase)
	{
		// A null text gives false, and a prefix longer than the text gives false.
		return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
	}

	/** A name without the qualifiers before its last '.'. */
	public static String shortenName(String name)
	{
		// "a.b.c" gives "c"; a name without "." stays whole, because lastIndexOf gives -1.
		return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
	}

	public static String[] keys(Map<String, ?> map)
	{
		return map.keySet().toArray(new String[0]);
	}

	public static String[] sortedKeys(Map<String, ?> map)
	{
		String[] keys = keys(map);
		// Natural String order, case-sensitive.
		Arrays.sort(keys);
		return keys;
	}

	/** The value of a JVM system property. */
	public static String getProperty(String name, String defaultValue)
	{
		return System.getProperty(name, defaultValue);
	}

	/**
	 * Puts args[n] in place of each {n}. A localized pattern is first looked up in the message
	 * catalog.
	 */
	public static String format(String pattern, boolean localized, Object... args)
	{
		if (localized)
			pattern = MessageCatalog.INSTANCE.resolve(Languages.DEFAULT, pattern);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < pattern.length())
		{
			char c = pattern.charAt(i);
			// A "{" is a placeholder only when digits alone come before the next "}"; "{}" and
			// "{x}" are copied as they stand.
			int close = c == '{' ? pattern.indexOf('}', i) : -1;
			if (close > i + 1 && pattern.substring(i + 1, close).chars().allMatch(Character::isDigit))
			{
				int n = Integer.parseInt(pattern.substring(i + 1, close));
				// An index past the args stays in the text: format("{0}-{1}", "a") gives "a-{1}".
				sb.append(args != null && n < args.length ? String.valueOf(args[n]) : pattern.substring(i, close + 1));
				i = close + 1;
			}
			else
			{
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	public static String format(String pattern, String... args)
	{
		return format(pattern, false, args);
	}

	/** An error code as its two 16-bit words in hexadecimal, e.g. 0x0005:0x0003. */
	public static String formatCode(int code, boolean upperCase)
	{
		// Code 0x00050003 gives "0x0005:0x0003"; the low word is masked here, and the high word
		// comes from IntBits.
		String text = String.format("0x%04x:0x%04x", IntBits.extractHighWord(code), code & 0xFFFF);
		return upperCase ? text.toUpperCase() : text;
	}

	/** The text in Base64, so that it can stand on one line. */
	public static String encode(String text) throws EncodingException
	{
		// UTF-8 bytes in the standard alphabet, with padding.
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	/** The message of a throwable, or its class name when it has none. */
	public static String messageOf(Throwable t)
	{
		return t.getMessage() != null ? t.getMessage() : t.getClass().getName();
	}

	/**
	 * The text with each %NAME% in it replaced by that environment variable; null when the text is
	 * empty or names a variable that is not set.
	 */
	public static String expandVariables(String text)
	{
		if (isEmpty(text))
			return null;
		// "%HOME%/x" becomes HOME's value followed by "/x"; one unset variable makes the whole
		// result null.
		Matcher variable = Pattern.compile("%([^%]+)%").matcher(text);
		StringBuffer expanded = new StringBuffer();
		while (variable.find())
		{
			String value = System.getenv(variable.group(1));
			if (value == null)
				return null;
			// quoteReplacement keeps "$" and "\" in a value from being read as group references.
			variable.appendReplacement(expanded, Matcher.quoteReplacement(value));
		}
		variable.appendTail(expanded);
		return expanded.toString();
	}

	/** The text with each single quote doubled, as it goes between quotes in SQL. */
	public static String escapeQuotes(String text)
	{
		// O'Brien becomes O''Brien.
		return text.replace("'", "''");
	}

	/** The name of the part an object is: its class's simple name. */
	public static String nameOf(Object o)
	{
		return o.getClass().getSimpleName();
	}

	/** Whether a and b are the same text without regard to case; two nulls are equal. */
	public static boolean textEquals(String a, String b)
	{
		return equalsIgnoreCase(a, b);
	}

	/** The first value unless it is null, else the second. */
	public static String coalesce(String value, String otherwise)
	{
		return value != null ? value : otherwise;
	}

	/** Whether the text reads as a decimal number. */
	public static boolean isNumeric(String s)
	{
		if (isBlank(s))
			return false;
		try
		{
			// BigDecimal accepts forms like "1e3" and "-0.5", but not "NaN" or hex.
			new java.math.BigDecimal(s.trim());
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/** The text as a number, or the default when it does not read as one. */
	public static double toDouble(String s, double defaultValue)
	{
		// "1e3" gives 1000.0.
		return isNumeric(s) ? Double.parseDouble(s.trim()) : defaultValue;
	}

	public static String nullToEmpty(String s)
	{
		return s == null ? "" : s;
	}

	/** The text without the whitespace at its end; null stays null. */
	public static String rtrim(String s)
	{
		if (s == null)
			return null;
		int end = s.length();
		// Only the end is trimmed: "  a  " gives "  a".
		while (end > 0 && Character.isWhitespace(s.charAt(end - 1)))
			end--;
		return s.substring(0, end);
	}

	/** The entries of a list separated by the separator, each trimmed. */
	public static String[] splitList(String s, String separator)
	{
		// Splits on the first character of separator only, and empty entries are kept as "".
		String[] parts = split(s, separator);
		for (int i = 0; i < parts.length; i++)
			parts[i] = parts[i].trim();
		return parts;
	}

	/** Whether the array holds the value, without regard to case when ignoreCase is true. */
	public static boolean arrayContains(String[] values, String value, boolean ignoreCase)
	{
		for (String v : values)
		{
			// A null entry matches only a null value.
			if (ignoreCase ? equalsIgnoreCase(v, value) : isEqual(v, value))
				return true;
		}
		return false;
	}

	public static boolean contains(String[] values, String value, boolean ignoreCase)
	{
		return arrayContains(values, value, ignoreCase);
	}

	public static boolean contains(List<String> values, String value, boolean ignoreCase)
	{
		// A null list holds nothing.
		return values != null && arrayContains(values.toArray(new String[0]), value, ignoreCase);
	}

	/**
	 * Names in the settings the paths of the error text and the error code in an XML error
	 * response, which HttpExchange reports.
	 */
	public static void extractPaths(ColumnDefinition settings, String[] textPaths, String[] codePaths)
	{
		// Each setting is stored as one comma-joined text.
		settings.set("faultstringpaths", String.join(",", textPaths));
		settings.set("faultcodepaths", String.join(",", codePaths));
	}

	/** The path of a file name in a folder; with no folder, the name alone. */
	public static String combinePath(String folder, String name)
	{
		// The separator follows the platform: "a" and "b.txt" give "a/b.txt" on Unix.
		return isEmpty(folder) ? name : new java.io.File(folder, name).getPath();
	}

	/** The text with the characters XML gives a meaning to written as entities, for element text or attribute values. */
	public static String escapeXml(String s)
	{
		// Null gives "" here, not null.
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			// Line breaks and tabs become character references so attribute values keep them; an
			// XML parser would otherwise normalize them to spaces.
			case '\r': sb.append("&#13;"); break;
			case '\n': sb.append("&#10;"); break;
			case '\t': sb.append("&#9;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

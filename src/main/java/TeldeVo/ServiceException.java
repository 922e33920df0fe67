package TeldeVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Describes an error by a type, a code, a message, the source location where it was
 * generated and a map of string details.
 */
public class ServiceException implements Serializable
{
	private ServiceType type;
	private int code;
	private String message;
	private String location;	// source location where the exception was generated
	private HashMap<String,String> details = new HashMap<String,String>();
	
	// convenience constructors:
	
	public ServiceException(ServiceType type, int code, String message, String location)
	{
		this.type = type;
		this.code = code;
		this.message = message;
		this.location = location;
	}
	
	public ServiceException(ServiceType type, int code, String message)
	{
		// Skipping one extra frame records the caller of this constructor rather than the
		// delegating constructor.
		this(type, code, message, callerLocation(1));
	}
	
	public ServiceException(int code, String message)
	{
		// The type is derived from the high word of the code.
		this(typeForCode(code), code, message, callerLocation(1));
	}
	
	public ServiceException(ServiceType type, String message)
	{
		this(type, 0, message, callerLocation(1));
	}
	
	public ServiceException(String message)
	{
		this(ServiceType.DATA_SOURCE, 0, message, callerLocation(1));
	}
	
	public static ServiceType typeForCode(int code)
	{
		// High-word values not listed, including 0, map to RSB.
		switch (IntBits.extractHighWord(code))
		{
		case 1:
			return ServiceType.TCP;
		case 2:
			return ServiceType.TLS;
		case 3:
			return ServiceType.OAUTH;
		case 4:
			return ServiceType.HTTP;
		case 6:
			return ServiceType.SQL;
		case 8:
			return ServiceType.STORAGE;
		default:
			return ServiceType.RSB;
		}
	}
	
	public static String formatStackFrame(StackTraceElement element)
	{
		return StringUtils.format("  at {0}.{1} ({2}:{3})", false, element.getClassName(), element.getMethodName(),
				element.getFileName(), element.getLineNumber());
	}
	
	public static String callerLocation(int skipFrames)
	{
		// frameIndex depth = 0 is the caller of this method.
		int frameIndex = skipFrames + 2;	// skip skipFrames + this method + caller of this method
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack.length > frameIndex)
			return formatStackFrame(stack[frameIndex]);
		// Null when the stack is too shallow.
		return null;
	}
	
	public static String originOf(Throwable t)
	{
		String origin = null;
		StackTraceElement[] stack = t.getStackTrace();
		if (stack != null && stack.length > 0)
			origin = formatStackFrame(stack[0]);
		return origin;
	}
	
	/** Empty instance, filled in by the Builder. */
	protected ServiceException()
	{
	}
	
	public ServiceType getType()
	{
		return type;
	}
	
	public int getCode()
	{
		return code;
	}
	
	/** The vendor code from the "exception.vendor_code" property, or zero. */
	public int getVendorCode()
	{
		String codeStr = getProperty("exception.vendor_code");
		if (StringUtils.isNullOrEmpty(codeStr))
			return 0;
		try {
			// Unparsable values also give 0.
			return StringUtils.parseInt(codeStr, 0);
		} catch (ReportException e) {
			return 0;
		}
	}

	/** The human-readable description of this exception. */
	public String getMessage()
	{
		return message;
	}
	
	/** The source location where the exception was generated. */
	public String getLocation()
	{
		return location;
	}
	
	/** The value for key, or null if not present. */
	public String getProperty(String key)
	{
		if (details.containsKey(key))
			return details.get(key);
		return null;
	}
	
	/** Iterable over the available property names. */
	public Iterable<String> propertyNames()
	{
		return details.keySet();
	}
	
	/** Copy of all properties. */
	public Map<String,String> getProperties()
	{
		return new HashMap<String,String>(details);
	}
	
	/** Formats a one-line description of this exception onto the StringBuilder.  If 
	 * the details argument is true, then the location and all properties are appended
	 * as additional lines.  Any property value that contains \n or \r is encoded.
	 */
	public void appendTo(StringBuilder sb, boolean details)
	{
		sb.append( getType().toString() );
		if (code != 0)
			sb.append(" [").append(StringUtils.formatCode(getCode(), false)).append("]");
		sb.append(" ").append(getMessage());
		
		if (details)
		{
			if (location != null)
				sb.append("\r\n").append(getLocation());

			for (String key : propertyNames())
			{
				String val = this.details.get(key);
				// Values with line breaks are encoded so each property stays on one line; if
				// encoding fails the raw value is kept.
				if (val.contains("\r") || val.contains("\n"))
				{
					try {
						val = "(encoded) " + StringUtils.encode(val);
					} catch (EncodingException e) {
					}
				}
				sb.append("\r\n").append("  ");
				sb.append(key).append(": ").append(val);
			}
		}
	}
	
	public String format(boolean details)
	{
		StringBuilder sb = new StringBuilder();
		appendTo(sb, details);
		return sb.toString();
	}
	
	// ----------------- STATIC HELPERS -------------------
	
	/** Starts a Builder from any Throwable, with type DATA_SOURCE, code zero and the
	 * throwable's message.  A ReportException also adds its code as "exception.code".
	 */
	public static Builder fromThrowable(Throwable t)
	{
		String location = originOf(t);
		
		Builder b = new Builder()
			.withType(ServiceType.DATA_SOURCE)
			.withCode(0)
			.withMessage(StringUtils.messageOf(t));
		
		if (t instanceof ReportException)
		{
			b.withDetail("exception.code", ((ReportException)t).getErrorCode());
		}

		if (!StringUtils.isNullOrEmpty(location))
			b.withLocation(location);
		
		return b;
	}
	
	// ---------------- BUILDERS --------------------------
	
	public static class Builder
	{
		private static final Object[] NO_ARGS = new Object[0];
		
		private ServiceException exception;
		private boolean hasType;
		private boolean hasCode;
		
		public Builder()
		{
			exception = new ServiceException();
			// The default location is the code that created the builder.
			exception.location = ServiceException.callerLocation(1);
		}
		
		public Builder withLocation(String location)
		{
			exception.location = location;
			return this;
		}

		public Builder withType(ServiceType type)
		{
			hasType = true;
			exception.type = type;
			return this;
		}
		
		public Builder withCode(int code)
		{
			hasCode = true;
			exception.code = code;
			return this;
		}
		
		public Builder withMessage(String message)
		{
			exception.message = message;
			return this;
		}
		
		public Builder withFormattedMessage(String pattern, Object ... args)
		{
			exception.message = StringUtils.format(pattern, true, args);
			return this;
		}
		
		public Builder withLocalizedMessage(MessageResolver bundle, String messageKey, Object ... args)
		{
			exception.message = MessageFormatter.format(bundle, messageKey, args);
			return this;
		}
		
		public Builder withMessageKey(MessageCatalog catalog, String key)
		{
			return withMessage(catalog.resolve(Languages.DEFAULT, key));
		}
		
		public Builder withMessageKeyArgs(MessageCatalog catalog, String key, Object ... args)
		{
			return withFormattedMessage(catalog.resolve(Languages.DEFAULT, key), args);
		}

		public Builder withDetail(String key, String value)
		{
			// Null values are ignored, while empty strings are stored.
			if (value != null)
				exception.details.put(key, value);
			return this;
		}
		
		public Builder withDetailIfPresent(String key, String value)
		{
			if (!StringUtils.isNullOrEmpty(value))
				exception.details.put(key, value);
			return this;
		}

		/** Puts the exception message into the key "exception.message". */
		public Builder withMessageAsExceptionMessage()
		{
			return withDetail("exception.message", exception.message);
		}
		
		public ServiceException build()
		{
			// Without withCode the code is reset to 0, and without withType the type is derived
			// from the code, with DATA_SOURCE for 0.
			if (!hasCode)
				exception.code = 0;
			
			if (!hasType)
			{
				if (exception.code == 0)
					exception.type = ServiceType.DATA_SOURCE;
				else
					exception.type = ServiceException.typeForCode(exception.code);
			}
			return exception;
		}
		
		/**
		 * Unlike build, this keeps any code as set and only fills a missing type with RSB.
		 */
		public ServiceException buildWithDefaults()
		{
			if (exception.type == null)
				exception.type = ServiceType.RSB;
			return exception;
		}
	} // Builder
	
}

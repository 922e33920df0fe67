package TeldeVo;

/**
 * How XML names are read where paths are matched: by local name (the default), or as written with
 * their prefixes (flag 1).
 */
public class XmlSettings
{
	public static final int QUALIFIED_NAMES = 1;

	private final int flags;

	public XmlSettings()
	{
		this(0);
	}

	private XmlSettings(int flags)
	{
		this.flags = flags;
	}

	public static XmlSettings getDefault()
	{
		// A new instance each call; defaults() and of() give the same settings.
		return new XmlSettings();
	}

	public static XmlSettings defaults()
	{
		return getDefault();
	}

	public static XmlSettings of()
	{
		return getDefault();
	}

	public static XmlSettings of(int flags)
	{
		return new XmlSettings(flags);
	}

	/** The name as it is matched: without its prefix unless names are read as written. */
	public String nameOf(String name)
	{
		// "bsvc:ID" is matched as "ID" unless QUALIFIED_NAMES is set.
		return (flags & QUALIFIED_NAMES) != 0 ? name : XsdUtil.stripPrefix(name);
	}
}

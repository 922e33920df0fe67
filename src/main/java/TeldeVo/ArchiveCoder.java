package TeldeVo;

/**
 * The coder behind ArchiveWriter, as far as ArchiveWriter uses it: the listener of its events and
 * the settings it is given, which it keeps: the texts a, b and c, the mode text f (such as 0755),
 * the numbers a and b, and the flag b.
 */
class ArchiveCoder extends ReportingComponent
{
	private final ArchiveCoderListener listener;
	private String a = "";
	private String b = "";
	private String c = "";
	private String f = "";
	private int aNumber = 0;
	private int bNumber = 0;
	private boolean bFlag = false;

	/**
	 * The events object goes to ReportingComponent; only the listener is kept here.
	 */
	ArchiveCoder(ArchiveCoderListener listener, Object events)
	{
		super(events);
		this.listener = listener;
	}

	void a(String value)
	{
		this.a = value;
	}

	void b(String value)
	{
		this.b = value;
	}

	void c(String value)
	{
		this.c = value;
	}

	void f(String value)
	{
		this.f = value;
	}

	/**
	 * The int and boolean overloads keep their own fields, so a(int) never touches the text a and
	 * b(boolean) never touches the text or number b.
	 */
	void a(int value)
	{
		this.aNumber = value;
	}

	void b(int value)
	{
		this.bNumber = value;
	}

	void b(boolean value)
	{
		this.bFlag = value;
	}
}

package TeldeVo;

/**
 * The options that ClonableOptions copies, as far as it reads and writes them: each is read by a
 * getter and written by the setter of its type that ClonableOptions calls with it (e by a(String),
 * f by a(int), t by b(byte[]), ...).
 */
public class OptionFields
{
	/**
	 * Strings start empty, not null, so a getter returns "" until its setter is called.
	 */
	private String e = "", h = "", l = "", m = "", q = "", v = "";
	private int f, i, n, w;
	private boolean g, c, d, x;
	private long p;
	/**
	 * Both arrays start as the one shared SharedConstants.DEFAULT_BYTES array, and the getters
	 * return the stored array itself.
	 */
	private byte[] a = SharedConstants.DEFAULT_BYTES, t = SharedConstants.DEFAULT_BYTES;

	/**
	 * Setters are overloads named by letter, so the parameter type picks the field: a(String)
	 * writes e, while a(int) writes f.
	 */
	String e() { return e; }
	void a(String value) { e = value; }

	int f() { return f; }
	void a(int value) { f = value; }

	boolean g() { return g; }
	void a(boolean value) { g = value; }

	long p() { return p; }
	void a(long value) { p = value; }

	byte[] a() { return a; }
	void a(byte[] value) { a = value; }

	String h() { return h; }
	void b(String value) { h = value; }

	int i() { return i; }
	void b(int value) { i = value; }

	byte[] t() { return t; }
	void b(byte[] value) { t = value; }

	boolean c() { return c; }
	void b(boolean value) { c = value; }

	String l() { return l; }
	void c(String value) { l = value; }

	int n() { return n; }
	void c(int value) { n = value; }

	boolean d() { return d; }
	void c(boolean value) { d = value; }

	String m() { return m; }
	void d(String value) { m = value; }

	int w() { return w; }
	void d(int value) { w = value; }

	String q() { return q; }
	void e(String value) { q = value; }

	boolean x() { return x; }
	void e(boolean value) { x = value; }

	String v() { return v; }
	void g(String value) { v = value; }
}

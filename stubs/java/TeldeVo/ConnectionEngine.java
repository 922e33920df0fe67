// Stand-in for the runtime library's connection engine behind EngineDefaults (not in the first
// commit and not to be had): it keeps its settings and reads and writes them through aU.
package TeldeVo;

/**
 * Keeps the settings that EngineDefaults sets, each under the name of its setter (a flag as
 * "eFlag", a number as "aNumber", bytes as "aBytes" in hex, a capital letter's text as "A2"); aU
 * reads and writes them as config does. Each setting written after the defaults is told to the listener (a: 1, "Name=Value").
 */
class ConnectionEngine extends ComponentBase
{
	private final MessageListener events;

	ConnectionEngine(MessageListener events, Object owner)
	{
		this.events = events;
	}

	@Override
	protected void changed(String name, String value)
	{
		events.onMessage(1, name + "=" + value);
	}

	String aU(String setting)
	{
		return config(setting);
	}

	void a(boolean value) { set("aFlag", value); }
	void b(boolean value) { set("bFlag", value); }
	void c(boolean value) { set("cFlag", value); }
	void e(boolean value) { set("eFlag", value); }
	void f(boolean value) { set("fFlag", value); }
	void g(boolean value) { set("gFlag", value); }
	void a(int value) { set("aNumber", value); }
	void a(byte[] value) { set("aBytes", HexUtil.toHex(value, 0, value.length)); }
	void a(String value) { set("a", value); }
	void b(String value) { set("b", value); }
	void c(String value) { set("c", value); }
	void d(String value) { set("d", value); }
	void e(String value) { set("e", value); }
	void f(String value) { set("f", value); }
	void g(String value) { set("g", value); }
	void h(String value) { set("h", value); }
	void i(String value) { set("i", value); }
	void j(String value) { set("j", value); }
	void k(String value) { set("k", value); }
	void l(String value) { set("l", value); }
	void m(String value) { set("m", value); }
	void n(String value) { set("n", value); }
	void o(String value) { set("o", value); }
	void p(String value) { set("p", value); }
	void q(String value) { set("q", value); }
	void r(String value) { set("r", value); }
	void s(String value) { set("s", value); }
	void t(String value) { set("t", value); }
	void u(String value) { set("u", value); }
	void v(String value) { set("v", value); }
	void w(String value) { set("w", value); }
	void x(String value) { set("x", value); }
	void y(String value) { set("y", value); }
	void z(String value) { set("z", value); }
	void A(String value) { set("A2", value); }
	void B(String value) { set("B2", value); }
	void C(String value) { set("C2", value); }
	void D(String value) { set("D2", value); }
	void E(String value) { set("E2", value); }
	void F(String value) { set("F2", value); }
	void G(String value) { set("G2", value); }
	void H(String value) { set("H2", value); }
	void I(String value) { set("I2", value); }
}

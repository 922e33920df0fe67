/*
 * Wraps a ConnectionEngine, loads it with default settings on construction and relays its messages
 * to an optional listener. a(String) reads a setting from the engine by name through aU.
 */
package TeldeVo;

public class EngineDefaults implements MessageListener {
  private ConnectionEngine engine = null;
  private MessageListener listener = null;

  public EngineDefaults() {
    this(null);
  }

  public EngineDefaults(MessageListener n) {
    this(n, null);
  }

  public EngineDefaults(MessageListener n, Object ex) {
    listener = n;
    try {
      // The engine reports to this wrapper; its second argument is ex when given, otherwise the
      // wrapper again.
      engine = new ConnectionEngine(this, ex != null ? ex : this);
      // initializing is true only while the defaults are applied and is cleared after the try
      // whether or not a setter failed. Because all setters share one try, a failing setter skips
      // every setter after it.
      engine.initializing = true;
      engine.e(false);
      engine.o("");
      engine.b(false);
      engine.p("");
      engine.q("");
      engine.n("");
      engine.f("");
      engine.b("3DES");
      engine.t("");
      engine.u("");
      engine.a(0);
      engine.g("");
      engine.h("");
      engine.i("");
      engine.j("");
      engine.k("");
      engine.l("");
      engine.v("");
      engine.w("");
      engine.x("");
      engine.y("");
      engine.F("");
      engine.g(false);
      engine.G("");
      engine.B("");
      engine.H("");
      engine.C("");
      engine.D("");
      engine.E("");
      engine.c("");
      engine.f(false);
      engine.a(new byte[0]);
      engine.I("");
      engine.a(false);
      engine.a("");
      engine.m("");
      engine.r("");
      engine.c(false);
      engine.s("");
      engine.d("");
      engine.e("");
      engine.z("");
      engine.A("");
    } catch (ErrorCodeException e) {
      // defaults that cannot be applied are ignored
    }
    engine.initializing = false;
  }

  public String a(String name) {
    try {
      // An engine error is passed on in a new ErrorCodeException, with its code and message.
      return engine.aU(name);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  @Override
  public void onMessage(int logInfo, String msg) {
    if (listener != null) listener.onMessage(logInfo, msg);
  }
}

package TeldeVo;

public class ClonableOptions extends OptionFields
{
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    ClonableOptions api = new ClonableOptions();
    api.a(e());
    api.a(f());
    api.a(g());
    api.b(h());
    api.b(i());
    api.c(l());
    api.d(m());
    api.a(p());
    // This value is copied before it is set; every other option is copied directly.
    api.b(HexUtil.copyOf(t(), 0, t().length));
    api.g(v());
    api.c(n());
    api.e(q());
    api.c(d());
    api.d(w());
    api.a(a());
    api.b(c());
    api.e(x());
    return api;
  }
}

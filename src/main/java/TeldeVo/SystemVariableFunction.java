/*
 * Reads a server system variable: evaluate takes a variable name, scope and context name, finds
 * that context through the owning registry, and uses its global variables for scope GLOBAL,
 * otherwise its session ones.
 */
package TeldeVo;

class SystemVariableFunction extends BaseFunction {
  public SystemVariableFunction(FunctionRegistry owner) {
    super(owner, "MYSQL_SYSTEM_VARIABLE", 12, 3, 3);
  }

  @Override
  public Object evaluate(EvaluationContext session, Object[] arguments) throws Exception {
    String contextName = (String) arguments[2];
    String scope = (String) arguments[1];
    String variableName = (String) arguments[0];
    Object result = null;
    MysqlServerContext context = (MysqlServerContext) this.owner.lookup(contextName);

    SessionVariables source = StringUtils.textEquals("GLOBAL", scope) ? context.getSystemVariables().globalVariables : context.getSystemVariables().sessionVariables;

    result = source.get(variableName);

    return result;
  }
}

/*
 * Callback with five overloads of a, told apart only by their parameter types and counts.
 */
package TeldeVo;

public interface NotificationSink {
  void a(int sqlServerVersionRev, String sqlServerMachine);

  void a(String message, String tuples);

  void a(String num, String numStr, String periodUnit, String useRequiredFlatfileBom);

  void a(String orderNum, String updatedVal, String period, byte[] amount);

  void a(String SchemaName, String infoTypeName, String catalog, boolean[] author);
}

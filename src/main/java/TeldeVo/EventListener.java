/*
 * Callback that receives text or numeric events, each tagged with an id.
 */
package TeldeVo;

public interface EventListener {
  void onTextEvent(int id, String value);

  void onNumericEvent(long id, int value);
}

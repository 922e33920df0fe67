/*
 * A callback that receives a single integer position through onPosition.
 */
package TeldeVo;

public interface PositionListener {
  void onPosition(int position);
}

/*
 * An active AWT event with a new Object as its source and id zero, whose dispatch does nothing.
 */
package TeldeVo;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

class ActiveTaskEvent extends AWTEvent implements ActiveEvent {
   ActiveTaskEvent() {
      super(new Object(), 0);
   }

   @Override
   public void dispatch() {
   }
}

/*
 * Keeps Finishable listeners under a single lock; notifying calls each pending listener once and
 * drops it, so it must be added again for the next notification.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry
{
    private final Object lock = new Object();
	private final List<Finishable> listeners = new ArrayList<Finishable>();
	
	public void addListener(Finishable listener)
	{
        synchronized (lock)
        {
            listeners.add(listener);
        }
	}
	
	public void removeListener(Finishable listener)
	{
        synchronized (lock)
        {
            listeners.remove(listener);
        }
	}
	
	public void notifyListeners()
	{
        synchronized (lock)
        {
            if (listeners.isEmpty())
                return;

            // Empty the list as we call the listeners
            while (!listeners.isEmpty())
            {
                // Listeners are taken from the end, so the last added finishes first; each is
                // removed before finish() runs, and finish() runs while the lock is held.
                int lastIndex = listeners.size()-1;
                Finishable listener = listeners.get(lastIndex);
                listeners.remove(lastIndex);
                listener.finish();
            }
        }
	}
}

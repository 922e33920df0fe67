// Stand-in for the runtime library's transfer operation base that ChannelAdapter extends (not in
// the first commit and not to be had): only the members ChannelAdapter declares.
package TeldeVo;

import java.util.Vector;

/**
 * An operation with pending, queued and completed lists and a result, whose status and detail
 * events a subclass handles. Nothing here drives it.
 */
abstract class OperationQueue<I, C, R>
{
	OperationQueue(Object owner, Object task, int kind)
	{
	}

	protected abstract R createResult();

	protected abstract Vector getPending();

	protected abstract Vector getQueued();

	protected abstract Vector getCompleted();

	public abstract void onStatus(int percentage, int rate, boolean[] isTransferred);

	public abstract void onDetail(int id, String remote, String size, long occur, String time, String version, String hash);
}

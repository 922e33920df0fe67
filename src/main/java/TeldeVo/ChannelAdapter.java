/*
 * Supplies OperationQueue with its result type and its three lists, and relays progress callbacks
 * to the owner.
 */
package TeldeVo;

import java.util.Vector;

/**
 * Operation with lazily recreated pending, queued and completed vectors; status and detail events
 * go to the owner when it is a ProtocolListener2.
 */
public class ChannelAdapter extends OperationQueue<OperationItem, Object, OperationResult> {
	private Vector pending = new Vector();
	private Vector queued = new Vector();
	private Vector completed = new Vector();

	/**
	 * Stays null when the owner is not a ProtocolListener2; onStatus and onDetail then do nothing.
	 */
	private ProtocolListener2 listener = null;


	public ChannelAdapter(Object owner, Object task) {
		super(owner, task, 0);
		if (owner instanceof ProtocolListener2) {
			listener = (ProtocolListener2)owner;
		}
	}

	@Override
	protected OperationResult createResult() {
		return new OperationResult();
	}

	@Override
	protected Vector getPending() {
		// A field set to null is replaced by a new empty Vector, so these getters never return
		// null.
		if (pending == null) {
			pending = new Vector();
		}
		return pending;
	}

	@Override
	protected Vector getQueued() {
		if (queued == null) {
			queued = new Vector();
		}
		return queued;
	}

	@Override
	protected Vector getCompleted() {
		if (completed == null) {
			completed = new Vector();
		}
		return completed;
	}


	/**
	 * Status is passed on as notifyFlags and detail as notifyRecord, with arguments unchanged.
	 */
	@Override
	public void onStatus(int percentage, int rate, boolean isTransferred[]) {
		if (listener != null) {
			listener.notifyFlags(percentage, rate, isTransferred);
		}
		return;
	}

	@Override
	public void onDetail(int id, String remote, String size, long occur, String time, String version, String hash) {
		if (listener != null) {
			listener.notifyRecord(id, remote, size, occur, time, version, hash);
		}
		return;
	}

}

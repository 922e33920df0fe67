package TeldeVo;

import java.util.Vector;

/**
 * State about a channel.
 */
public class ChannelState extends BaseState
{
	private long initialWindow; // Initial window size
	private long window; // Current window size
	private long remaining; // Remaining space in window
	private long limit; // Window limit
	private String label; // Channel label
	private long readCount; // Read count
	private long writeCount; // Write count
	private long maxSize; // Maximum size of write operation
	private int priority;
	private int depth;
	private int code; // Channel error code
	private long sequence; // Sequence number for pending events
	private Vector events; // List of pending events
	private Vector children; // List of connected links

	/**
	 * Creates a ChannelState with default values.
	 */
	public ChannelState()
	{
		// Lists must exist before reset, which clears them.
		sequence = 0;
		events = new Vector();
		children = new Vector();
		reset();
	}

	/**
	 * Gets the initial window size for the channel.
	 * 
	 * @return the initial window size.
	 */
	public long getInitialWindow()
	{
		return initialWindow;
	}

	/**
	 * Gets the label for the channel.
	 * 
	 * @return the channel's label.
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * Gets the current size of the window for the channel.
	 * 
	 * @return the window size.
	 */
	public long getWindow()
	{
		return window;
	}

	/**
	 * Gets the channel error code.
	 * 
	 * @return the channel error code.
	 */
	public int getCode()
	{
		return code;
	}

	/**
	 * Gets the read count of the channel.
	 * 
	 * @return the read count.
	 */
	public long getReadCount()
	{
		return readCount;
	}

	/**
	 * Gets the write count of the channel.
	 * 
	 * @return the write count.
	 */
	public long getWriteCount()
	{
		return writeCount;
	}

	/**
	 * Gets the maximum size of a write operation.
	 * 
	 * @return the maximum write size.
	 */
	public long getMaxSize()
	{
		return maxSize;
	}

	/**
	 * Gets the amount of space remaining in the write window.
	 * 
	 * @return the space remaining in the window.
	 */
	public long getRemaining()
	{
		return remaining;
	}

	/**
	 * Gets the channel priority.
	 * 
	 * @return the channel priority.
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * Gets the flow control depth.
	 * 
	 * @return the flow control depth.
	 */
	public int getDepth()
	{
		return depth;
	}

	/**
	 * Sets the initial window size for the channel.
	 * 
	 * @param[in] size the initial window size.
	 */
	public void setInitialWindow(long size)
	{
		initialWindow = size;
	}

	/**
	 * Sets the label for the channel.
	 * 
	 * @param[in] lab the channel's label.
	 */
	public void setLabel(String lab)
	{
		label = lab;
	}

	/**
	 * Sets the current size of the window for the channel.
	 * 
	 * @param[in] size the actual window size.
	 */
	public void setWindow(long size)
	{
		window = size;
	}

	/**
	 * Sets the channel error code.
	 * 
	 * @param[in] c the error code.
	 */
	public void setCode(int c)
	{
		code = c;
	}

	/**
	 * Sets the read count of the channel.
	 * 
	 * @param[in] size the read count.
	 */
	public void setReadCount(long size)
	{
		readCount = size;
	}

	/**
	 * Sets the maximum size of a write operation.
	 * 
	 * @param[in] size the maximum write size.
	 */
	public void setMaxSize(long size)
	{
		maxSize = size;
	}

	/**
	 * Sets the amount of space remaining in the write window.
	 * 
	 * @param[in] space the space remaining in the window.
	 */
	public void setRemaining(long space)
	{
		remaining = space;
	}

	/**
	 * Sets the window limit.
	 * 
	 * @param[in] size the window limit.
	 */
	public void setLimit(long size)
	{
		limit = size;
	}

	/**
	 * Sets the channel priority.
	 * 
	 * @param[in] pri the channel priority.
	 */
	public void setPriority(int pri)
	{
		priority = pri;
	}

	/**
	 * Sets the flow control depth.
	 * 
	 * @param[in] dep the channel depth.
	 */
	public void setDepth(int dep)
	{
		depth = dep;
	}

	/**
	 * Copies from another ChannelState.
	 * 
	 * @param[in] copy the ChannelState to copy from.
	 */
	public void copyFrom(ChannelState copy)
	{
		// The sequence counter, pending events and children are not copied.
		initialWindow = copy.initialWindow;
		window = copy.window;
		remaining = copy.remaining;
		limit = copy.limit;
		label = copy.label;
		readCount = copy.readCount;
		writeCount = copy.writeCount;
		maxSize = copy.maxSize;
		priority = copy.priority;
		depth = copy.depth;
		code = copy.code;
	}

	/**
	 * Resets the state to default values.
	 */
	public void reset()
	{
		// Both window values start at 2014; limit, remaining, priority, depth and code start at -1
		// as unset markers.
		initialWindow = 2014;
		label = "";
		priority = -1;
		depth = -1;
		limit = -1;
		remaining = -1;
		window = 2014;
		readCount = 0;
		writeCount = 0;
		maxSize = 262144;
		code = -1;
		sequence = 0;
		events.clear();
		children.clear();
	}

	/**
	 * Decrements the remaining space and the window by one and increments the
	 * write count by one.
	 */
	public void tick()
	{
		// Remaining starts at -1, so the first tick after reset already takes it to -2 and
		// notifies every child.
		--remaining;
		--window;
		++writeCount;
		
		// Once the window space is used up, every child link is notified.
		if(remaining <= 0)
		{
			for(int i=0; i<children.size(); ++i)
			{
				LinkState child = getChild(i);
				child.updateStatus(1);
			}
		}
	}

	/**
	 * Decrements the initial window by one and increments the read count by one.
	 */
	public void advance()
	{
		--initialWindow;
		++readCount;
	}

	/**
	 * Obtains the next sequence number, wrapping to 0 after Long.MAX_VALUE.
	 * 
	 * @return the next sequence number.
	 */
	public long nextSequence()
	{
		long next = sequence;
		// For example, after returning Long.MAX_VALUE the next call returns 0.
		if(sequence >= Long.MAX_VALUE)
			sequence = 0;
		else
			++sequence;
		return next;
	}

	/**
	 * Adds a pending event after stamping it with the next sequence number.
	 * 
	 * @param[in] event the event to add.
	 */
	public void addEvent(ProtocolMessage event)
	{
		// The event's timestamp carries its sequence number; findEvent and removeEvent search by
		// it.
		event.setTimestamp(nextSequence());
		events.add(event);
	}

	/**
	 * Removes a pending message.
	 * 
	 * @param[in] seq the sequence number for the pending message.
	 */
	public void removeEvent(long seq)
	{
		ProtocolMessage msg = findEvent(seq);
		if(msg == null)
			return;
		// An unknown sequence number is ignored.
		events.remove(msg);
	}

	/**
	 * Finds a pending message.
	 * 
	 * @param[in] seq the sequence number for the pending message.
	 *  
	 * @return the pending message or <tt>null</tt> if the message does not exist.
	 */
	public ProtocolMessage findEvent(long seq)
	{
		for(int i=0; i<events.size(); ++i)
		{
			ProtocolMessage msg = (ProtocolMessage)events.get(i);
			if(msg.getTimestamp() == seq)
				return msg;
		}
		return null;
	}

	/**
	 * Adds a link state object to the list of children.
	 * 
	 * @param[in] link the link to add.
	 */
	public void addChild(LinkState link)
	{
		children.add(link);
	}

	/**
	 * Removes a link state object from the list of children.
	 * 
	 * @param[in] link the link to remove.
	 */
	public void removeChild(LinkState link)
	{
		children.remove(link);
	}

	/**
	 * Gets the number of children.
	 * 
	 * @return the number of children.
	 */
	public int childCount()
	{
		return children.size();
	}

	/**
	 * Gets a child object by index.
	 * 
	 * @param[in] i the index to retrieve.
	 * 
	 * @return the child at index i.
	 */
	public LinkState getChild(int i)
	{
		return ((LinkState)children.get(i));
	}

	/**
	 * Searches for a child link state.
	 * 
	 * @param[in] tag the remote credit of the child link.
	 * 
	 * @return the child link info or <tt>null</tt>.
	 */
	public LinkState findChild(long tag)
	{
		for(int i=0; i<children.size(); ++i)
		{
			LinkState child = (LinkState)children.get(i);
			// Returns the first child whose remote credit matches; later duplicates are not
			// reached.
			if(child.getRemoteCredit() == tag)
				return child;
		}
		return null;
	}

}

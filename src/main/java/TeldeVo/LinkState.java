/*
 * Holds the mutable state of one link endpoint: identifiers, addresses, credit and delivery
 * counters, limits, error details and the owning session. statusBits records why the link cannot
 * write: 1 means credit used up, 2 means the session window used up, 4 is set and cleared through
 * updateStatus, and 8 means a send in progress. isWritable holds only while all of these bits are
 * clear. The setters never touch statusBits; updateStatus recomputes one bit per call and reports
 * a change to writable. describeBlock turns the bits into a message.
 */
package TeldeVo;

public class LinkState extends EndpointBase
{
	private long handle;
	private long credit;
	private long deliveryCount;
	private long drainCount;
	private long remoteCredit;
	private int flags;
	private int state;
	private int mode;
	private int format;
	private String linkName;
	private long maxMessageSize;
	private String sourceAddress;
	private String targetAddress;
	private int priority;
	private long timeout;
	private boolean closed;
	private int errorCode;
	private ProtocolMessage errorCondition;
	private ChannelState session;
	private int statusBits;
	private int lockCount;
	private long bufferSize;
	private long maxWindow;

	public LinkState()
	{
		// Every field first gets a placeholder, then reset() overwrites most of them. A new link
		// therefore starts with reset's defaults, such as credit 1024 and format 2, not -1.
		handle = -1;
		credit = -1;
		deliveryCount = -1;
		drainCount = -1;
		remoteCredit = -1;
		flags = -1;
		state = -1;
		mode = -1;
		format = -1;
		linkName = "";
		maxMessageSize = -1;
		sourceAddress = "";
		targetAddress = "";
		priority = -1;
		timeout = -1;
		closed = false;
		errorCode = 0;
		errorCondition = null;
		session = null;
		statusBits = 0;
		lockCount = 0;
		bufferSize = 1024;
		maxWindow = 0;
		reset();
	}

	public long getCredit()
	{
		return credit;
	}

	public long getDeliveryCount()
	{
		return deliveryCount;
	}

	public long getDrainCount()
	{
		return drainCount;
	}

	public long getRemoteCredit()
	{
		return remoteCredit;
	}

	public int getState()
	{
		return state;
	}

	public int getFormat()
	{
		return format;
	}

	public int getMode()
	{
		return mode;
	}

	public String getLinkName()
	{
		return linkName;
	}

	public long getMaxMessageSize()
	{
		return maxMessageSize;
	}

	public String getSourceAddress()
	{
		return sourceAddress;
	}

	public String getTargetAddress()
	{
		return targetAddress;
	}

	public int getPriority()
	{
		return priority;
	}

	public long getTimeout()
	{
		return timeout;
	}

	public boolean isClosed()
	{
		return closed;
	}

	public boolean isWritable()
	{
		// Any set status bit, including bit 4, makes the link unwritable.
		return statusBits == 0;
	}

	public long getBufferSize()
	{
		return bufferSize;
	}

	public long getMaxWindow()
	{
		return maxWindow;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public ProtocolMessage getErrorCondition()
	{
		return errorCondition;
	}

	public ChannelState getSession()
	{
		return session;
	}

	public int getLockCount()
	{
		return lockCount;
	}

	public void setHandle(long handle)
	{
		this.handle = handle;
	}

	public void setCredit(long credit)
	{
		this.credit = credit;
	}

	public void setDeliveryCount(long deliveryCount)
	{
		this.deliveryCount = deliveryCount;
	}

	public void setDrainCount(long drainCount)
	{
		this.drainCount = drainCount;
	}

	public void setRemoteCredit(long remoteCredit)
	{
		this.remoteCredit = remoteCredit;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setFormat(int format)
	{
		this.format = format;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public void setLinkName(String linkName)
	{
		this.linkName = linkName;
	}

	public void setMaxMessageSize(long maxMessageSize)
	{
		this.maxMessageSize = maxMessageSize;
	}

	public void setSourceAddress(String sourceAddress)
	{
		this.sourceAddress = sourceAddress;
	}

	public void setTargetAddress(String targetAddress)
	{
		this.targetAddress = targetAddress;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
	}

	public void setClosed(boolean closed)
	{
		this.closed = closed;
	}

	public void setMaxWindow(long maxWindow)
	{
		this.maxWindow = maxWindow;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public void setErrorCondition(ProtocolMessage errorCondition)
	{
		this.errorCondition = errorCondition;
	}

	public void setSession(ChannelState session)
	{
		this.session = session;
	}

	public void setLockCount(int lockCount)
	{
		this.lockCount = lockCount;
	}

	public boolean isSendInProgress()
	{
		return ((statusBits & 8) == 8);
	}

	public void consumeCredit()
	{
		// credit is decremented without a bound, so repeated calls can drive it negative, and bit
		// 1 treats that as exhausted too. With credit 1, this call leaves credit 0, bit 1 set and
		// the link unwritable.
		deliveryCount++;
		credit--;
		updateStatus(0);
	}

	public void consumeCreditSilently()
	{
		// Counts the same way but skips updateStatus, so statusBits keeps its old value until
		// updateStatus(0) is called.
		deliveryCount++;
		credit--;
	}

	/**
	 * Update the status bits: 0 and 1 recompute the credit and session window
	 * flags, 2 and 3 set and clear bit 4, 4 and 5 set and clear the send-in-progress bit 8.
	 *
	 * @return <code>true</code> if the link has just become writable.
	 */
	public boolean updateStatus(int bit)
	{
		boolean wasWriteable = false;

		// While state is 1, no bit changes and false is returned, whatever bit was asked for.
		if (state == 1)
		{
			return false;
		}

		// Writability is sampled before the change, so the result marks only a transition. With
		// statusBits 1 and credit raised to 5, updateStatus(0) clears bit 1, statusBits becomes 0
		// and the call returns true; a repeat call returns false.
		wasWriteable = isWritable();
		if (bit == 0)
		{
			if (credit <= 0)
			{
				statusBits |= 1;
			}
			else
			{
				statusBits &= ~1;
			}
		}
		else if (bit == 1)
		{
			// session must be set before this branch runs, because reset() leaves it null.
			if (session.getRemaining() <= 0)
			{
				statusBits |= 2;
			}
			else
			{
				statusBits &= ~2;
			}
		}
		else if (bit == 2)
		{
			statusBits |= 4;
		}
		else if (bit == 3)
		{
			statusBits &= ~4;
		}
		else if (bit == 4)
		{
			statusBits |= 8;
		}
		else if (bit == 5)
		{
			statusBits &= ~8;
		}

		// A bit value outside 0 to 5 changes nothing, so the call returns false.
		return isWritable() && (!wasWriteable);
	}

	public void copyFrom(LinkState link)
	{
		// Copies counters and settings from another link but leaves session, errorCondition,
		// statusBits and lockCount as they are here.
		handle = link.handle;
		credit = link.credit;
		deliveryCount = link.deliveryCount;
		drainCount = link.drainCount;
		remoteCredit = link.remoteCredit;
		flags = link.flags;
		state = link.state;
		mode = link.mode;
		format = link.format;
		linkName = link.linkName;
		maxMessageSize = link.maxMessageSize;
		sourceAddress = link.sourceAddress;
		targetAddress = link.targetAddress;
		priority = link.priority;
		timeout = link.timeout;
		closed = link.closed;
		bufferSize = link.credit;
		maxWindow = link.maxWindow;
		errorCode = link.errorCode;
	}

	public void reset()
	{
		handle = -1;
		credit = 1024;
		deliveryCount = 0;
		drainCount = -1;
		remoteCredit = -1;
		flags = -1;
		state = 0;
		mode = 0;
		format = 2;
		linkName = "";
		maxMessageSize = 1073741824;
		sourceAddress = "";
		targetAddress = "";
		priority = -1;
		timeout = 0;
		closed = false;
		session = null;
		errorCondition = null;

		// Clearing statusBits makes a reset link writable again.
		statusBits = 0x00;
		lockCount = 0;

		bufferSize = 1024;
		maxWindow = 256;
		errorCode = 0;
	}

	public String describeBlock()
	{
		String message = "Operation would block.";

		// Bit 4 adds no sentence, so a link blocked only by it gets just the opening sentence.
		// This branch calls session.getLabel, so a session must be set whenever bit 2 is.
		if ((statusBits & 2) == 2)
		{
			message += (" The outgoing window for session '" + session.getLabel() + "' has been consumed.");
		}
		if ((statusBits & 1) == 1)
		{
			message += (" All credit for link '" + linkName + "' has been consumed.");
		}
		if ((statusBits & 8) == 8)
		{
			message += (" A message is already being sent (or has not yet been settled) on link '" + linkName + "'.");
		}

		return message;
	}
}

/*
 * Keeps two byte queues on top of BaseStream. Bytes given to pushRead wait in pendingReads until
 * flushWrites sends them, and bytes given to write wait in pendingWrites until flushReads hands
 * them to onData. Each advance of the base stream drains both queues through flushBoth, and
 * subclasses learn through onBufferState whether the send queue is under bufferLimit. An error
 * with code 135 in either drain switches that direction off instead of propagating.
 */
package TeldeVo;

abstract class DoubleBufferedStream extends BaseStream {
	private ByteArrayBuilder pendingWrites = new ByteArrayBuilder();
	private ByteArrayBuilder pendingReads = new ByteArrayBuilder();
	/**
	 * The default limit is 16 MiB, that is 16 × 1024 × 1024 bytes.
	 */
	private int bufferLimit = 16777216;
	private int flushIntervalSeconds = 60;
	/**
	 * Stops flushWrites from starting again while a send is already in progress.
	 */
	private boolean flushingWrites = false;
	private boolean writeEnabled = true;
	private boolean readEnabled = true;
	private int state = 0;

	public DoubleBufferedStream( Object first, Object second )
	{
		super( first, second );
	}

	public void setState( boolean on )
	{
		if ( on )
		{
			this.state = 1;
		}
		else
		{
			this.state = 0;
		}
	}

	public boolean isStateOn()
	{
		return this.state == 1;
	}

	public void setBufferLimit( int limit )
	{
		this.bufferLimit = limit;
	}

	@Override
	public int getFlushIntervalSeconds()
	{
		return this.flushIntervalSeconds;
	}

	@Override
	public void setFlushIntervalSeconds( int seconds )
	{
		this.flushIntervalSeconds = seconds;
	}

	public void setReadEnabled( boolean enabled )
	{
		synchronized ( this.tupleBase )
		{
			this.readEnabled = enabled;
		}
	}

	public void setWriteEnabled( boolean enabled )
	{
		this.writeEnabled = enabled;
	}

	private void appendRead( byte[] bytes )
	{
		synchronized ( this.pendingReads )
		{
			this.pendingReads.append( bytes );
		}
	}

	private void appendWrite( byte[] bytes )
	{
		synchronized ( this.pendingWrites )
		{
			this.pendingWrites.append( bytes );
		}
	}

	protected int getDefaultSize()
	{
		return 0;
	}

	protected void flushWrites()
	{
		if ( !this.flushingWrites )
		{
			if ( this.isOpen() && this.writeEnabled )
			{
				this.flushingWrites = true;
				byte[] content = null;

				int length;
				// The length is taken together with the copy, so bytes pushed while send runs are
				// kept. If 100 bytes are copied and 20 more arrive meanwhile, only the first 100
				// are removed afterwards.
				synchronized ( this.pendingReads )
				{
					content = this.pendingReads.toArray();
					length = content.length;
				}

				try
				{
					if ( content != null && content.length > 0 )
					{
						this.send( content );
					}
				}
				catch ( ErrorCodeException e )
				{
					// error 135 disables further sending instead of failing
					if ( e.getErrorCode() != 135 )
					{
						throw e;
					}

					this.writeEnabled = false;
					// After error 135, the amount removed comes from remainingLength rather than
					// from the copy.
					length = this.remainingLength();
				}
				finally
				{
					this.flushingWrites = false;
				}

				synchronized ( this.pendingReads )
				{
					if ( length == this.pendingReads.length() )
					{
						this.pendingReads.reset();
					}
					else
					{
						this.pendingReads.removeRange( 0, length );
					}
				}

				this.onBufferState( this.pendingReads.length() < this.bufferLimit );
			}
		}
	}

	protected void flushReads()
	{
		if ( this.readEnabled )
		{
			byte[] content = null;
			int length = -1;

			try
			{
				synchronized ( this.pendingWrites )
				{
					content = this.pendingWrites.toArray();
					length = content.length;
				}

				if ( content != null && content.length > 0 )
				{
					this.onData( content );
				}
			}
			catch ( ErrorCodeException e )
			{
				if ( e.getErrorCode() != 135 )
				{
					throw e;
				}

				this.readEnabled = false;
				// getDefaultSize returns 0 here, so no queued bytes are removed after error 135.
				length = this.getDefaultSize();
			}

			synchronized ( this.pendingWrites )
			{
				this.pendingWrites.removeRange( 0, length );
			}

			// Once the queue is under the limit, setPaused(true) is called for an open stream that
			// is not busy; write makes the opposite call when the limit is exceeded.
			if ( this.pendingWrites.length() < this.bufferLimit && this.isOpen() && !this.isBusy() )
			{
				this.setPaused( true );
			}
		}
	}

	public void flushBoth()
	{
		// The queue holding more bytes is drained first.
		if ( this.pendingReads.length() > this.pendingWrites.length() )
		{
			this.flushWrites();
			this.flushReads();
		}
		else
		{
			this.flushReads();
			this.flushWrites();
		}
	}

	public void pushRead( byte[] bytes )
	{
		if ( this.isOpen() || this.isUsable() )
		{
			this.appendRead( bytes );
			this.onBufferState( this.pendingReads.length() < this.bufferLimit );
		}
	}

	public boolean isReadBufferEmpty()
	{
		return this.pendingReads.length() == 0;
	}

	public boolean isWriteBufferEmpty()
	{
		return this.pendingWrites.length() == 0;
	}

	@Override
	public void write( byte[] bytes, boolean other )
	{
		this.appendWrite( bytes );
		if ( this.pendingWrites.length() > this.bufferLimit && this.isOpen() && this.isBusy() )
		{
			this.setPaused( false );
		}

		super.write( bytes, other );
	}

	@Override
	public void close()
	{
		// Writing is switched back on before the base close, undoing a disable caused by error
		// 135.
		this.setWriteEnabled( true );
		super.close();
	}

	protected abstract void onBufferState( boolean withinLimit );

	protected abstract void onData( byte[] data );

	@Override
	void advance( int amount ) throws ErrorCodeException
	{
		super.advance( amount );
		this.flushBoth();
	}
}

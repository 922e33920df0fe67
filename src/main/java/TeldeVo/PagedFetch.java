/*
 * Fetches report result pages on a daemon thread and writes their rows into a PageBuffer that
 * readers consume. The first page uses the report parameters as given. Each later page is
 * requested with a continuation token under "rows@next", taken in order from pendingTokens, which
 * is fed by addToken, by the last row of each page and by the report's state store. The thread
 * loops while the first page is still due or tokens remain, records any failure in pendingError or
 * fetchError, and always finishes the buffer. startFetching starts the thread once, and close
 * interrupts it.
 */
package TeldeVo;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

class PagedFetch extends QueryExecutorBase {
	/**
	 * True until the first page has been fetched; after that, the loop continues only while tokens
	 * are pending.
	 */
	private boolean hasMorePages;
	private int timeoutMillis;
	private String nextToken;
	private String currentToken = null;
	private String[] columnNames;
	private Thread fetchThread = null;
	private PageBuffer pageBuffer;
	/** How many pages the fetch reads ahead of the reader: PageBufferMaxPages, 5 unless set. */
	final int targetPageCount;
	private ColumnDefinition settings;
	private ResultMetadata query;
	private Exception fetchError;

	public PagedFetch( ConnectionHandle connection, ColumnDefinition settings, ReportDefinition report, Hashtable params, ConnectionState state, ResultMetadata query, Object context, int mode )
		throws ReportException
	{
		super( connection, settings, report, params, state, query, context, mode );
		this.query = query;
		this.settings = settings;
		this.targetPageCount = settings.getInt( SettingKeys.PageBufferMaxPages, 5 );
		this.pageBuffer = new PageBuffer( this.targetPageCount, settings );
		// Timeout is given in seconds, so "30" becomes 30000 ms. A missing or non-numeric value
		// gives -1000, which the next line turns into -1.
		this.timeoutMillis = StringUtils.toInt( settings.get( "Timeout" ), -1 ) * 1000;
		this.timeoutMillis = this.timeoutMillis <= 0 ? -1 : this.timeoutMillis;
		this.hasMorePages = true;
		// Must run after pageBuffer is created, because it initializes that buffer with the column
		// layout.
		initColumns();
	}

	@Override
	public boolean isFinished() throws Exception
	{
		throw SchemaException.create( ErrorBuilder.create( "Feature is not supported." ).build() );
	}

	public PageBuffer getPageBuffer()
	{
		return this.pageBuffer;
	}

	@Override
	public String getNextToken() throws Exception
	{
		// Returns the token of the page last requested, not the token queued next.
		return this.currentToken;
	}

	@Override
	public void addToken( String token )
	{
		// Null or empty tokens are ignored, and so is a token equal to the one last added, so the
		// same token is never queued twice in a row.
		if ( StringUtils.isNullOrEmpty( token ) )
		{
			return;
		}
		else if ( !StringUtils.isNullOrEmpty( this.nextToken ) && this.nextToken.equals( token ) )
		{
			return;
		}
		else
		{
			this.pendingTokens.add( token );
			this.nextToken = token;
		}
	}

	@Override
	public void close() throws Exception
	{
		try
		{
			if ( this.fetchThread != null )
			{
				this.fetchThread.interrupt();
			}
		}
		finally
		{
			super.close();
		}
	}

	public void startFetching()
	{
		if ( this.fetchThread == null )
		{
			// A second call does nothing while a thread object exists, even one that has finished.
			this.fetchThread = Tracer.instance.newThread( new PagedFetch.FetchTask() );
			this.fetchThread.setDaemon( true );
			this.fetchThread.start();
		}
	}

	public Exception getFetchError()
	{
		return this.fetchError;
	}

	/**
	 * Whether the fetch thread is still reading pages.
	 */
	@Override
	public boolean hasNext()
	{
		return this.fetchThread != null && this.fetchThread.isAlive();
	}

	/**
	 * The rows come through the page buffer, so none come from here.
	 */
	@Override
	public List<ColumnDefinition> getColumns()
	{
		return new LinkedList<ColumnDefinition>();
	}

	@Override
	protected List<ColumnDefinition> fetchRows() throws Exception
	{
		throw SchemaException.create( ErrorBuilder.create( "Feature is not supported." ).build() );
	}

	private boolean hasPendingTokens()
	{
		return this.pendingTokens.size() > 0;
	}

	private void fetchNextPage() throws Exception
	{
		Hashtable queryParams = null;
		String token = null;
		if ( this.pendingTokens.size() > 0 )
		{
			token = this.pendingTokens.removeFirst();
		}

		// The parameters are copied before the token is added, so the shared params table is left
		// unchanged; without a token, the page is fetched with params as they are.
		if ( !StringUtils.isNullOrEmpty( token ) )
		{
			queryParams = QueryExecutorBase.copyParams( this.params );
			queryParams.put( "rows@next", token );
			this.currentToken = token;
		}
		else
		{
			queryParams = this.params;
		}

		// The first fetch starts the clock and resets the row count. Later pages add to that
		// count, so the page.size tag records the running total, not one page's size.
		if ( this.lastFetchMillis == 0L )
		{
			this.lastFetchMillis = System.currentTimeMillis();
			this.rowCount = 0;
		}

		QueryResult result = null;
		Span span = Tracer.instance.startSpan( SpanNames.PREFIX + ".paging.nextpage" );

		Throwable primaryError = null;
		List<ColumnDefinition> rows;
		try
		{
			span.start();
			result = this.service.execute( this.report, this.sessionInfo, queryParams );
			applyResult( this.settings, result );
			rows = result.getRows();
			this.rowCount += rows.size();
			span.tag( "page.size", this.rowCount + "" );
			if ( rows.size() > 0 )
			{
				fillPage( this.pageBuffer, rows );
				// the last row carries the token of the following page
				String lastToken = rows.get( rows.size() - 1 ).getValue( "rows@next" );
				// A token equal to currentToken is not queued again, which stops the same page
				// from being requested over and over.
				if ( !StringUtils.isNullOrEmpty( lastToken ) && ( StringUtils.isNullOrEmpty( this.currentToken ) || !this.currentToken.equals( lastToken ) ) )
				{
					this.pendingTokens.add( lastToken );
				}
			}
		}
		catch ( Throwable e )
		{
			primaryError = e;
			throw e;
		}
		finally
		{
			if ( span != null )
			{
				// When the body failed, an error in closing the span is attached as suppressed, so
				// the original error is the one rethrown.
				if ( primaryError != null )
				{
					try
					{
						span.close();
					}
					catch ( Throwable closeError )
					{
						primaryError.addSuppressed( closeError );
					}
				}
				else
				{
					span.close();
				}
			}
		}

		// Tokens from the report's state store are appended once, after the first page's own
		// token, so they are fetched later.
		if ( this.hasMorePages && this.report.getAttribute( "statestore" ) != null )
		{
			StateStore store = (StateStore)this.report.getAttribute( "statestore" );
			TokenList tokens = (TokenList)store.get( "tokenlist" );
			if ( tokens != null )
			{
				String[] tokenArr = tokens.toArray();

				for ( int i = 0; i < tokenArr.length; ++i )
				{
					this.pendingTokens.add( tokenArr[i] );
				}
			}
		}

		// nextToken shows the head of the queue, or null when no page is left to fetch.
		if ( this.pendingTokens.size() > 0 )
		{
			this.nextToken = this.pendingTokens.get( 0 );
		}
		else
		{
			this.nextToken = null;
		}

		this.updateProgress( this.nextToken, rows.size() );
		this.lastFetchMillis = System.currentTimeMillis();
		this.hasMorePages = false;
	}

	private void initColumns()
	{
		String pageSizeStr = StringUtils.ifEmpty( this.settings.get( "PageSize" ), "0" );
		if ( pageSizeStr != null )
		{
			try
			{
				int pageSize = StringUtils.toInt( pageSizeStr, 0 );
				// A statement that is not a SELECT gets a single column named AffectRows.
				if ( this.query.getStatement().getType() == StatementType.SELECT )
				{
					this.columnNames = this.readColumnNames();
				}
				else
				{
					this.columnNames = new String[]{ "AffectRows" };
				}

				// The buffer is sized as page size times column count, e.g. 100 rows of 5 columns
				// give 500 cells; a PageSize that is not a number is taken as 0.
				this.pageBuffer.init( pageSize * this.columnNames.length, this.columnNames );
			}
			catch ( Exception e )
			{
			}
		}
	}

	private String[] readColumnNames()
	{
		ExpressionList columns = this.query.getStatement().getSelect().getItems();
		String[] names = new String[columns.size()];

		for ( int i = 0; i < columns.size(); ++i )
		{
			names[i] = columns.get( i );
		}

		return names;
	}

	private void fillPage( PageBuffer buffer, List<ColumnDefinition> rows ) throws ReportException
	{
		PageWriter writer = buffer.openWriter();

		for ( ColumnDefinition row : rows )
		{
			// Each row starts a new record, and cells are placed by position in columnNames; a
			// column missing from the row is stored as null.
			writer.nextRow();

			for ( int i = 0; i < this.columnNames.length; ++i )
			{
				String value = row.getValue( this.columnNames[i] );
				writer.setValue( i, value == null ? null : value.toString() );
			}
		}

		// commit publishes the written rows to the buffer as one page.
		buffer.commit( writer );
	}

	private void updateProgress( String token, int rowCount )
	{
		PropertyParser.record( this.settings, token, rowCount, this.lastFetchMillis );
	}

	class FetchTask implements Runnable {
		@Override
		public void run()
		{
			PageCursor cursor = PageCursor.open();

			Throwable primaryError = null;
			try
			{
				try
				{
					// isStopped is checked before each page, so a stop takes effect between pages,
					// not in the middle of one.
					while ( !cursor.isStopped() && ( PagedFetch.this.hasMorePages || PagedFetch.this.hasPendingTokens() ) )
					{
						PagedFetch.this.fetchNextPage();
					}
				}
				catch ( Exception e )
				{
					// An error with a SchemaException in its cause chain goes to pendingError
					// unless ThrowsKeyNotFound is set. Every other error, and that one when the
					// setting is on, goes to fetchError.
					boolean raise = SchemaException.findCause( e ) != null;
					if ( raise && !PagedFetch.this.settings.getBoolean( "ThrowsKeyNotFound", false ) )
					{
						PagedFetch.this.pendingError = e;
					}
					else
					{
						PagedFetch.this.fetchError = e;
					}
				}
				finally
				{
					// finish runs even after an error, so a reader waiting on the buffer sees the
					// end.
					PagedFetch.this.pageBuffer.finish();
				}
			}
			catch ( Throwable e )
			{
				primaryError = e;
				throw e;
			}
			finally
			{
				if ( cursor != null )
				{
					if ( primaryError != null )
					{
						try
						{
							cursor.close();
						}
						catch ( Throwable closeError )
						{
							primaryError.addSuppressed( closeError );
						}
					}
					else
					{
						cursor.close();
					}
				}
			}
		}
	}
}

/*
 * Puts two query executors behind one cursor. Each cursor call goes to secondaryProvider unless
 * usingSecondary is set, in which case primaryProvider answers. Paging values taken from the
 * secondary's pageInfo drive sendPage, which issues CLIENTPAGE commands that advance offset and a
 * running count toward limit. getColumns ties the parts together: it fetches a page, resolves the
 * query's key columns, requests any pages that assignPages deferred, and then drops rows whose key
 * was seen on the previous page.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class PagedResult implements PageProvider, QueryCursor {
	private QueryExecutorBase primaryProvider;
	private QueryExecutorBase secondaryProvider;
	/**
	 * When true, every delegating method uses primaryProvider instead of secondaryProvider.
	 */
	private boolean usingSecondary = false;
	private int duplicateCheckCount;
	/**
	 * Holds the keys indexed from the previous page's rows. Each buildKeyIndex run replaces the
	 * whole table.
	 */
	private Hashtable<String, String> seenKeys;
	private ArrayList<String> keyColumns;
	private Hashtable<String, PromptMetadata> columnGroups;
	private Settings settings;
	/**
	 * These stay at their initial values unless pageInfo supplies them. A pageSize of -1 makes
	 * sendPage send nothing, and a limit of 0 or less means no cap.
	 */
	private int pageSize = -1;
	private int offset = 0;
	private int limit = -1;
	/**
	 * Running total of rows requested so far, compared against limit.
	 */
	private int pagesReturned = 0;
	private boolean hasPageInfo = false;
	/**
	 * Set when assignPages finds the PagedFetch queue already full. getColumns then requests the
	 * pages and clears the flag.
	 */
	private boolean needsRebase;
	private Exception lastException;

	/**
	 * Registers this object as the pageprovider attribute on both reports. Under auto paging it
	 * queues the first pages straight away.
	 */
	public PagedResult(Settings settings, QueryExecutorBase primaryProvider, QueryExecutorBase secondaryProvider) throws ReportException {
		this.primaryProvider = primaryProvider;
		this.primaryProvider.report.setAttribute("pageprovider", this);
		this.secondaryProvider = secondaryProvider;
		this.secondaryProvider.report.setAttribute("pageprovider", this);
		this.settings = settings;
		this.seenKeys = new Hashtable<String,String>();
		this.duplicateCheckCount = StringUtils.toInt(this.settings.getValue("DUPLICATECHECKCOUNT"), 100);
		if (secondaryProvider.pageInfo != null) {
			this.pageSize = secondaryProvider.pageInfo.getPageSize();
			this.offset = secondaryProvider.pageInfo.getOffset();
			this.limit = secondaryProvider.pageInfo.getLimit();
			this.hasPageInfo = true;
			if (secondaryProvider.pageInfo.isAutoPaging()) {
				this.assignPages(this.secondaryProvider);
			}
		}
	}

	@Override
	public void addPage(String command) {
		// Empty commands are dropped before any routing.
		if (StringUtils.isEmpty(command)) return;
		boolean handleClientPages = false;

		try {
			handleClientPages = hasPageInfo && secondaryProvider.pageInfo.allowsCustomCommands();
		} catch (ReportException caught) {
			throw new ErrorCodeException(caught);
		}

		// A CUSTOM: command is forwarded without its prefix, but only when the secondary's
		// pageInfo allows custom commands.
		if (handleClientPages && StringUtils.startsWith(command, "CUSTOM:", true)) {
			command = command.substring("CUSTOM:".length());
			secondaryProvider.addPage(command);
		} else if (usingSecondary) {
			primaryProvider.addPage(command);
		} else {
			// The given text is not used here. assignPages builds CLIENTPAGE requests from the
			// stored offset instead.
			this.assignPages(this.secondaryProvider);
		}
	}

	@Override
	public void open() throws Exception {
		// The primary is prepared before either provider is opened.
		this.primaryProvider.prepare();
		this.primaryProvider.open();
		this.secondaryProvider.open();
	}

	@Override
	public boolean hasNext() throws Exception {
		if (usingSecondary) {
			return primaryProvider.hasNext();
		} else {
			return secondaryProvider.hasNext();
		}
	}

	@Override
	public String getStatement() throws Exception {
		if (usingSecondary) {
			return primaryProvider.getStatement();
		} else {
			return secondaryProvider.getStatement();
		}
	}

	@Override
	public List<ColumnDefinition> getColumns() throws Exception {
		List<ColumnDefinition> columns;

		try {
			if (usingSecondary) {
				columns = primaryProvider.getColumns();
			} else {
				columns = secondaryProvider.getColumns();
			}
		} catch (ReportException reportException) {
			// Only a schema error found in the cause chain is absorbed, and only while
			// ThrowsKeyNotFound is false. Any other ReportException propagates.
			if (SchemaException.findCause(reportException) == null || settings.getBoolean("ThrowsKeyNotFound", false)) {
				throw reportException;
			}

			// Retries on the next page if there is one. Otherwise it returns an empty list and
			// keeps the error for getError.
			if (hasNext()) {
				columns = getColumns();
			} else {
				columns = new ArrayList<ColumnDefinition>();
				lastException = reportException;
			}
		}

		// Key resolution repeats on each call until loadKeyColumns sets columnGroups. An early
		// return there leaves columnGroups null.
		if (columnGroups == null && !usingSecondary) {
			loadKeyColumns();
		}

		// Pages that assignPages deferred because the queue was full are requested now.
		if (needsRebase) {
			assignPages(usingSecondary ? primaryProvider : secondaryProvider);
			needsRebase = false;
		}

		// Duplicate rows are removed from columns in place before the list is returned.
		buildKeyIndex(columns);
		return columns;
	}

	@Override
	public List<ColumnDefinition> getPrimaryKeys() throws Exception {
		if (usingSecondary) {
			return primaryProvider.getPrimaryKeys();
		} else {
			return secondaryProvider.getPrimaryKeys();
		}
	}

	@Override
	public PromptMetadata getMetadata() throws Exception {
		if (usingSecondary) {
			return primaryProvider.getMetadata();
		} else {
			return secondaryProvider.getMetadata();
		}
	}

	@Override
	public Exception getError() {
		return lastException;
	}

	private void assignPages(QueryExecutorBase provider) {
		// The type test is on secondaryProvider but the cast is on provider, so provider must also
		// be a PagedFetch whenever this branch runs.
		if (secondaryProvider instanceof PagedFetch) {
			PagedFetch buffer = (PagedFetch) provider;

			synchronized (buffer) {
				// Sends enough pages to bring pendingTokens up to targetPageCount, all under the
				// buffer's lock. For example, a target of 4 with 1 pending sends 3.
				int missing = buffer.targetPageCount - buffer.pendingTokens.size();

				if (missing > 0) {
					for (int i = 0; i < missing; i++) {
						sendPage(provider);
					}
				} else {
					// The queue is full, so the top-up waits for the next getColumns call.
					this.needsRebase = true;
				}
			}
		} else {
			sendPage(provider);
		}
	}

	private void sendPage(QueryExecutorBase provider) {
		int pageCount = pageSize;

		// Example: pageSize 50, limit 120 and 100 already requested gives min(50, 20) = 20. After
		// that pageCount is 0 and nothing more is sent.
		if (limit > 0) {
			pageCount = Math.min(pageCount, limit - pagesReturned);
		}

		if (pageCount > 0) {
			// With offset 100 and count 20 this sends CLIENTPAGE=100:20, then moves offset to 120.
			String command = StringUtils.format("CLIENTPAGE={0}:{1}", new String[]{ this.offset + "", pageCount + "" });
			provider.addPage(command);
			offset += pageCount;
			pagesReturned += pageCount;
		}
	}

	private void loadKeyColumns() throws Exception {
		QueryNode query = secondaryProvider.sessionInfo.getRoot();

		// Duplicate removal applies only to a select query with key checking enabled.
		if (!(query instanceof SelectNode) || settings.isKeyCheckDisabled() || query == null) {
			return;
		}

		this.columnGroups = settings.getTableMetadata(query);
		Enumeration<String> keys = columnGroups.keys();
		boolean isValid = true;

		// Stops across all tables as soon as one key column cannot be matched. keyColumns is then
		// left null, so buildKeyIndex does nothing.
		while (keys.hasMoreElements() && isValid) {
			String key = keys.nextElement();
			PromptMetadata metadata = columnGroups.get(key);
			Vector<String> validKeys = new Vector<String>();

			for (int i = 0; i < metadata.getColumnCount(); i++) {
				if (metadata.isKeyColumn(i)) {
					if (keyColumns == null) {
						keyColumns = new ArrayList<String>();
					}
					validKeys.add(metadata.getColumnName(i));
				}
			}

			for (int i = 0; i < validKeys.size(); i++) {
				boolean found = false;
				String keyColumn = validKeys.get(i);
				NodeList2 selectItems = query.getSelectItems();

				for (int j = 0; j < selectItems.size(); j++) {
					SelectItem item = (SelectItem) selectItems.get(j);

					// A wildcard covers any key column but does not end the search. A later named
					// column can still supply its alias.
					if (item instanceof WildcardColumn) {
						found = true;
					} else if (item instanceof ColumnRef && StringUtils.matches(keyColumn, item.getName())) {
						// With alias resolution on, rows are searched for the key under the select
						// alias instead of the column name.
						if (settings.isEnabled(ConfigKey.SourceResolvesAliases) && item.hasAlias()) {
							validKeys.setElementAt(item.getAlias(), i);
						}

						found = true;
						break;
					}
				}

				if (found) {
					keyColumns.add(validKeys.get(i));
				} else {
					keyColumns = null;
					isValid = false;
					break;
				}
			}
		}
	}

	private void buildKeyIndex(List<ColumnDefinition> resultRows) throws Exception {
		// Duplicate removal is skipped when there are no key columns, no rows, or a check count of
		// zero or less.
		if (keyColumns == null || resultRows == null || duplicateCheckCount <= 0) {
			return;
		}

		@SuppressWarnings("unchecked")
		Hashtable<String, String> newKeys = new Hashtable();

		// Only the first and the last half of the check count are indexed.
		for (int i = 0; i < resultRows.size() && i < duplicateCheckCount / 2; i++) {
			// A removal shifts later rows down, so the index steps back to revisit the same
			// position.
			if (indexRow(resultRows, i, newKeys)) {
				i--;
			}
		}

		int start = duplicateCheckCount / 2;
		// With the default of 100 and 120 rows, the loops cover rows 0-49 and 70-119. With 30
		// rows, start stays at 50 and only the first loop runs. With 80 rows, both loops cover
		// rows 30-49, which only stores the same keys again.
		start = resultRows.size() >= start ? resultRows.size() - start : start;

		for (int i = start; i < resultRows.size(); i++) {
			if (indexRow(resultRows, i, newKeys)) {
				i--;
			}
		}

		// A row can only be caught as a duplicate of the page just before it, since older keys are
		// not kept.
		seenKeys = newKeys;
	}

	/** Indexes the row's key, or removes the row where the previous page held it; true when removed. */
	private boolean indexRow(List<ColumnDefinition> resultRows, int index, Hashtable<String, String> keyMap) throws Exception {
		ColumnDefinition row = resultRows.get(index);

		// Rows flagged @isschema are never indexed or removed.
		if (StringUtils.toBoolean(row.getValue("@isschema"), false)) {
			return false;
		}

		boolean hasKeyData = false;
		StringBuilder key = new StringBuilder();

		for (int i = 0; i < keyColumns.size(); i++) {
			String keyColumn = keyColumns.get(i);
			String rowKey = row.getValue(keyColumn);

			if (StringUtils.isEmpty(rowKey)) {
				rowKey = "";
			} else {
				hasKeyData = true;
			}

			// Each value is prefixed with its length, so different splits of the same text give
			// different keys.
			key.append(rowKey.length()).append(':').append(rowKey);
		}

		// A row with every key value empty is neither indexed nor removed.
		if (!hasKeyData) {
			return false;
		}

		String checkKey = key.toString();

		// A matching row is dropped and its key is not stored again, so the next page is not
		// compared against it.
		if (seenKeys.containsKey(checkKey)) {
			return resultRows.remove(row);
		} else {
			keyMap.put(checkKey, checkKey);
		}
		return false;
	}
}

/*
 * Adapts a PagedFetch to ResultSource. The engine fills a PageBuffer, and each hasNext call takes
 * the next cursor from that buffer, waiting up to the configured timeout. When no cursor arrives,
 * any error the engine recorded is rethrown; if there is none, iteration simply ends. fetchCursor
 * only returns the cursor found by the latest hasNext. Byte totals and per-cursor statistics are
 * updated as each cursor arrives.
 */
package TeldeVo;

import java.util.Hashtable;
import java.util.List;

/**
 * Reads pages from a PagedFetch's buffer one at a time; fetching starts lazily on the first
 * hasNext call.
 */
public class ResultSetReader implements ResultSource {
   private PagedFetch engine;
   private PageBuffer rowSource;
   private ResultCursor currentRow;
   private int timeoutMs;
   private long startTime;
   /**
    * Running total of the sizes of all cursors taken so far.
    */
   private long bytesRead;
   private ColumnDefinition settings;
   private ResultMetadata context;

   public ResultSetReader(ConnectionHandle connection, ColumnDefinition settings, ReportDefinition reportDefinition,
                          Hashtable hashtable, ConnectionState connectionState, ResultMetadata metadata,
                          Object owner, int options) throws ReportException {
      this.settings = settings;
      engine = new PagedFetch(connection, settings, reportDefinition, hashtable,
         connectionState, metadata, owner, options);
      this.rowSource = engine.getPageBuffer();
      this.context = metadata;
      // The setting is given in seconds; any non-positive value becomes -1
      this.timeoutMs = StringUtils.toInt(settings.getProperty("Timeout"), -1) * 1000;
      // For example "30" gives 30000. A missing value takes the default and gives -1000, which is
      // then normalized to -1; that is the wait poll receives.
      this.timeoutMs = this.timeoutMs <= 0 ? -1 : this.timeoutMs;
   }

   /**
    * Nothing to open: fetching starts on the first hasNext call.
    */
   @Override
   public void open() {
   }

   @Override
   public void close() throws Exception {
      this.rowSource.close();
      this.engine.close();
   }

   @Override
   public ResultCursor fetchCursor() throws ReportException {
      return this.currentRow;
   }

   @Override
   public boolean hasNext() throws Exception {
      long currentTimeMillis = System.currentTimeMillis();
      // A startTime of zero marks the first call; later calls leave it unchanged and never restart
      // the engine.
      if (this.startTime == 0L) {
         this.startTime = currentTimeMillis;
         this.engine.startFetching();
      }

      // A null from poll ends iteration, but a recorded fetch error is thrown instead of letting
      // hasNext return false.
      this.currentRow = this.rowSource.poll(this.timeoutMs);
      if (this.currentRow != null) {
         String nextToken = this.engine.getNextToken();
         this.bytesRead += (long) this.currentRow.getSize();
         // Statistics receive the engine's current token, the cursor's size and the time at which
         // this call began.
         this.recordRowStatistics(nextToken, this.currentRow.getSize(), currentTimeMillis);
      } else {
         Exception fetchError = this.engine.getFetchError();
         if (fetchError != null) {
            throw fetchError;
         }
      }

      return this.currentRow != null;
   }

   @Override
   public String getStatement() throws Exception {
      return this.engine.getNextToken();
   }

   @Override
   public List<ColumnDefinition> getColumns() throws Exception {
      // This reader offers no column list; every call throws.
      throw ExceptionTranslator.translate(ErrorBuilder.create("Feature is not supported.").build());
   }

   @Override
   public List<ColumnDefinition> getPrimaryKeys() throws Exception {
      return this.engine.getPrimaryKeys();
   }

   @Override
   public PromptMetadata getMetadata() throws Exception {
      return this.engine.getMetadata();
   }

   @Override
   public Exception getError() {
      return this.engine.getError();
   }

   private void recordRowStatistics(String nextToken, int rowCount, long timestamp) {
      PropertyParser.record(this.settings, nextToken, rowCount, timestamp);
   }
}

/*
 * Exception that carries a stack of ServiceException records, newest last. Constructors and wrap
 * start a stack, appendError and wrap push onto an existing one, and getMessage, getCode,
 * lookupAttribute, writeTo and formatMessages read from the newest entry back. Fatal, loggable and
 * handled flags and an optional fault detail are stored for callers, and the setters for fault
 * detail, fatal and loggable return this for chaining.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkdayException extends ReportException {

    // Raw messages of exception.
    private ArrayList<ServiceException> errors = new ArrayList<ServiceException>();

    // Represents a topLevel message.
    private String rootMessage = null;

    /**
     * wrap sets this from the type of the wrapped throwable. It is transient, so default Java
     * serialization skips it.
     */
    private transient ExpressionNode faultDetail = null;
    private boolean loggable = true;

    private boolean handled = false;

    // A failure that is not fatal ends only its own request, not the whole operation.
    private boolean fatal = true;

    public WorkdayException(ServiceType type, int code, String message) {
        this(new ServiceException(type, code, message, ServiceException.callerLocation(1)));
    }

    /**
     * Each constructor adds one error, so errors is never empty and getLastError always finds an
     * entry.
     */
    public WorkdayException(ServiceException error) {
        super("" + error.getCode(), error.getMessage());
        this.errors.add(error);
    }

    private WorkdayException(ServiceException error, Throwable throwable) {
        super("" + error.getCode(), error.getMessage(), throwable);
        this.errors.add(error);
    }

    /**
     * The root message wins when non-empty; otherwise the newest error's message is used.
     */
    private String resolveMessage() {
        if (!StringUtils.isNullOrEmpty(this.rootMessage))
            return this.rootMessage;

        return this.getLastError().getMessage();
    }

    @Override
    public String getMessage() {
        return this.resolveMessage();
    }

    /**
     * For example, errors with vendor codes 500 then 0 give 500. If all vendor codes are 0, the
     * newest error's own code is returned.
     */
    public int getCode() {
        // Take the most recent vendor code.
        for (int i = this.errors.size() - 1; i >= 0; i--) {
            int code = this.errors.get(i).getVendorCode();
            if (code != 0)
                return code;
        }

        return this.getLastError().getCode();
    }

    public ExpressionNode getFaultDetail() {
        return this.faultDetail;
    }

    public WorkdayException setFaultDetail(ExpressionNode faultDetail) {
        this.faultDetail = faultDetail;
        return this;
    }

    public boolean isFatal() {
        return this.fatal;
    }

    public WorkdayException setFatal(boolean fatal) {
        this.fatal = fatal;
        return this;
    }

    public boolean isLoggable() {
        return this.loggable;
    }

    public void setHandled(boolean val) {
        this.handled = val;
    }

    public boolean isHandled() {
        return handled;
    }

    public WorkdayException setLoggable(boolean loggable) {
        this.loggable = loggable;
        return this;
    }

    /**
     * The newest error that defines the key wins; the result is null when none does.
     */
    public String lookupAttribute(String key) {
        for (int i = this.errors.size() - 1; i >= 0; i--) {
            String value = this.errors.get(i).getProperty(key);
            if (value != null)
                return value;
        }

        return null;
    }

    public Iterable<ServiceException> reverseErrors() {
        return new ReverseIterable<ServiceException>(this.errors);
    }

    /**
     * The listener gets the resolved message first, then one event per error, newest first.
     */
    public void writeTo(ConnectionListener listener) throws Exception {
        listener.onError(this.resolveMessage());

        for (ServiceException error : this.reverseErrors()) {
            listener.onEvent(error.getType().toString(), error.getCode(), error.getMessage(),
                    error.getLocation(), error.getProperties());
        }
    }

    public ServiceException getLastError() {
        int index = this.errors.size() - 1;
        return this.errors.get(index);
    }

    /**
     * Changes and returns the same instance, so its original cause and flags are kept.
     */
    public static WorkdayException appendError(WorkdayException inner, ServiceException error) {
        inner.errors.add(error);
        return inner;
    }

    public static WorkdayException wrap(Throwable throwable, ServiceException error) {
        // First appends the error.
        if (throwable instanceof WorkdayException) {
            return WorkdayException.appendError((WorkdayException) throwable, error);
        }

        WorkdayException exception = new WorkdayException(error, throwable);

        // Each known failure type maps to its own fault detail node; any other throwable leaves
        // faultDetail null.
        if (throwable instanceof TransportFailureException) {
            exception.setFaultDetail(new ExpressionNode.SecondaryNode());
        } else if (throwable instanceof ProtocolFailureException) {
            exception.setFaultDetail(new ExpressionNode.PrimaryNode());
        } else if (throwable instanceof AuthorizationFailureException) {
            exception.setFaultDetail(new ExpressionNode.GroupNode());
        } else if (throwable instanceof RemoteCallException) {
            RemoteCallException temp = (RemoteCallException) throwable;
            ExpressionNode.SpanNode node = new ExpressionNode.SpanNode();
            node.statusText = temp.getStatusText();
            node.status = temp.getStatus();
            node.body = temp.getBody();
            exception.setFaultDetail(node);
        }
        return exception;
    }

    public static WorkdayException wrapWithContext(Throwable throwable, ServiceException.Builder builder) {
        return wrap(throwable, builder.buildWithDefaults());
    }

    public void logTo(ChannelLogger logger, LogLevel category) {

        // Skips formatting when logging at level 1 is off for the category.
        if (null == logger || !logger.isEnabled(1, category))
            return;

        logger.log(1, category, this.formatMessages(false));
    }

    public String formatMessages(boolean logging) {

        StringBuilder builder = new StringBuilder();

        // With true, only the newest error is written. With false, all errors are written newest
        // first, separated by CRLF, so three errors give three lines.
        if (logging) {

            this.getLastError().appendTo(builder, false);

        } else {

            for (int i = this.errors.size() - 1; i >= 0; i--) {
                if (i < this.errors.size() - 1)
                    builder.append("\r\n");
                this.errors.get(i).appendTo(builder, true);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Uses the short form, which holds only the newest error.
        return this.formatMessages(true);
    }

    // ---------------------------------------------------------------------
    // Reverse iterator.
    // ---------------------------------------------------------------------

    static class ReverseIterable<T> implements Iterable<T>, Iterator<T> {

        /**
         * Holds the live list, but the start index is fixed when the instance is made.
         */
        private final List<T> items;
        private int index;

        public ReverseIterable(List<T> items) {
            this.items = items;
            this.index = items.size() - 1;
        }

        @Override
        public Iterator<T> iterator() {
            // iterator returns a fresh instance, so each for-each starts at the last element
            // present at that moment, and reusing this object does not exhaust it.
            return this.reverseCopy();
        }

        @Override
        public boolean hasNext() {
            return this.index >= 0;
        }

        @Override
        public T next() {
            T object = this.items.get(this.index);
            index--;
            return object;
        }

        private ReverseIterable<T> reverseCopy() {
            return new ReverseIterable<T>(this.items);
        }
    }
}

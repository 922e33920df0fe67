/*
 * Posts an OAuth-authenticated JSON request described by the request definition and streams the
 * reply through a JSON writer that produces rows. Call setExtraHeaders, then configureWriter, then
 * execute. configureWriter creates the writer that execute and the callbacks use, and it sends
 * rows straight to the delegate unless extra headers exist, in which case processRow adds them
 * first. While the exchange runs it calls onHeader, onError and onChunk; failures are kept in
 * error and rethrown after the exchange closes.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;

public class JsonPostHandler implements CountCallback, ResponseListener {
    private ReportDefinition response;
    private ColumnDefinition request;
    private CountCallback delegate;
    private ArrayList<String> extraHeaders;
    private JsonWriter writer;
    public Exception error;
    /**
     * Set once onError reports a code of 400 or more; onChunk then keeps buffering but stops
     * writing to the writer.
     */
    private boolean hasHttpError = false;
    /**
     * When true, an exception from the exchange is not recorded, so execute finishes normally
     * after writing the buffered body.
     */
    public boolean ignoreErrors = false;
    private BodyBuffer bodyBuffer = new BodyBuffer();

    public JsonPostHandler(ReportDefinition response, ColumnDefinition request, CountCallback delegate) {
        this.response = response;
        this.request = request;
        this.delegate = delegate;
    }

    public void setExtraHeaders(ArrayList<String> headers) {
        if (headers != null && headers.size() != 0) {
            this.extraHeaders = headers;
        } else {
            this.extraHeaders = null;
        }
    }

    public void configureWriter(ArrayList<String> headers, Hashtable mapping, int writerType) throws ReportException {
        // Types 2 and 3 use JsonResponseParserBase with root emission on and array emission off.
        // Type 2 wraps arrays but not the root, and type 3 wraps the root but not arrays. Any
        // other type uses a plain JsonWriter without root wrapping.
        if (writerType != 2 && writerType != 3) {
            this.writer = new JsonWriter(this.response);
            this.writer.setWrapRoot(false);
        } else {
            this.writer = new JsonResponseParserBase(this.response);
            ((JsonResponseParserBase) this.writer).setEmitRoot(true);
            ((JsonResponseParserBase) this.writer).setEmitArrays(false);
            this.writer.setWrapRoot(writerType != 2);
            this.writer.setWrapArray(writerType != 3);
        }

        // Route records through this handler only when extra headers must be added
        this.writer.setCallback(this.extraHeaders == null ? this.delegate : this);
        this.writer.setHeaders(headers);
        // A caller's mapping is modified in place by the three error and code entries.
        if (mapping == null) {
            mapping = new Hashtable();
        }

        mapping.put("/errors/error", "@errors.error");
        mapping.put("/errors", "@error");
        mapping.put("/code", "@code");
        this.writer.setMapping(mapping);
    }

    public void execute() throws Exception {
        String token = this.request.getAttribute("token");
        if (StringUtils.isBlank(token)) {
            throw SchemaException.translate(ErrorBuilder.create("AuthScheme=OAuth but no OAuth credentials found. Please set InitiateOAuth=GETANDREFRESH or provide an OAuthAccessToken.").withCode(196611).build());
        } else {
            String url = this.request.getAttribute("URL");
            String postData = this.request.getAttribute("PostData");
            HttpRequest req = new HttpRequest(this.request, PropertyParser.parseProperties(this.response));
            req.setProperties(PropertyParser.parseProperties(this.response));
            req.setContentType("application/json; charset=utf-8");
            req.setAuthorization("Bearer " + token);
            req.setUrl(url);
            HttpExchange exchange = new HttpExchange(req);
            exchange.setListener(this);

            try {
                if (StringUtils.isBlank(postData)) {
                    exchange.send();
                } else {
                    exchange.setBody(postData);
                    exchange.execute();
                }
            } catch (Exception e) {
                // On failure the body collected so far is written under /json before the exception
                // is recorded or, with ignoreErrors, dropped.
                String body = this.bodyBuffer.toText();
                this.writer.writeValue(body, "/json");
                if (!this.ignoreErrors) {
                    this.error = e;
                }
            } finally {
                exchange.close();
            }

            // error can also come from onChunk, so a writer failure while streaming is thrown here
            // even with ignoreErrors set; flush and close happen only on success.
            if (this.error != null) {
                throw this.error;
            } else {
                this.writer.flush();
                this.writer.close();
            }
        }
    }

    @Override
    public void processRow(ReportDefinition record) throws ReportException {
        // The list must have even length; e.g. [a, 1, b, 2] puts a=1 and b=2 into the record
        // before it reaches the delegate.
        for (int i = 0; i < this.extraHeaders.size(); i += 2) {
            record.put(this.extraHeaders.get(i), this.extraHeaders.get(i + 1));
        }

        this.delegate.processRow(record);
    }

    @Override
    public void onHeader(String headerType, String headerValue) {
        if (headerType.toLowerCase().equals("content-type")) {
            this.writer.setContentType(headerValue);
        }
    }

    @Override
    public void onError(String detail, int code, String description) {
        if (code >= 400) {
            this.hasHttpError = true;
        }
    }

    @Override
    public void onChunk(int requestType, long totalSize, int responseCode, byte[] message) {
        if (requestType == 1) {
            try {
                // The buffer grows until it holds 8192 bytes, and the chunk that crosses that
                // limit is kept whole; e.g. 8000 buffered bytes plus a 500-byte chunk give 8500,
                // after which further chunks are not appended. Every write passes the whole buffer
                // text, not just the new chunk.
                if (this.bodyBuffer.size() < 8192) {
                    this.bodyBuffer.append(message);
                }

                if (!this.hasHttpError) {
                    this.writer.writeBody(this.bodyBuffer.toText());
                }
            } catch (ReportException e) {
                this.error = e;
            }

        }
    }

    @Override
    public void onCode(int message) {
    }

    @Override
    public void onNamedIntText(String value, int delegate, String request) {
    }

    @Override
    public void onCodeText(int value, String file) {
    }

    @Override
    public void onIndex(int index) {
    }

    @Override
    public void onCodeAt(int message, String s) {
    }

    @Override
    public void onTriple(int message, String p1, String p2) {
    }

    @Override
    public void onFlagged(String message, boolean[] p) {
    }

    @Override
    public void onRecord(String code, String name, String text, String path, String mimeType, boolean overwrite) {
    }

    @Override
    public void onMessage(byte[] message, String source, String category, String path, boolean[] overwrite) {
    }

    @Override
    public void onText(String text) {
    }

    @Override
    public void onIndexedText(int index, String message) {
    }
}

/*
 * Builds a SoapEngine with empty or default settings. It then sends raw requests and fault
 * messages through the engine and invokes it for values, passing on any engine error as a new
 * ErrorCodeException. The engine is given this adapter, so its events arrive at the listener
 * methods below.
 */
package TeldeVo;

/**
 * Wraps a SoapEngine and forwards every engine event to an optional SoapEventListener; with no
 * delegate, events are dropped.
 */
public class SoapClientAdapter implements SoapEventListener {

    private SoapEngine soapEngine = null;

    private SoapEventListener listener = null;

    public SoapClientAdapter() {
        this(null);
    }

    public SoapClientAdapter(SoapEventListener listener) {
        this(listener, null);
    }

    /**
     * The adapter is always the engine's first argument. outer, when given, takes this adapter's
     * place as the second.
     */
    public SoapClientAdapter(SoapEventListener listener, Object outer) {
        this.listener = listener;

        // A failure from any setter is ignored: the settings applied before it stay, and the later
        // ones are skipped.
        try {
            soapEngine = new SoapEngine(this, (outer == null) ? this : outer);

            // defaults are applied while the engine is flagged as initializing
            soapEngine.initializing = true;

            // The engine starts disconnected, with an empty URL, proxy, SSL protocol, CA file and
            // credentials, and with both SSL checks at 0.
            soapEngine.setConnected(false);

            soapEngine.setUrl("");

            soapEngine.setProxyServer("");

            soapEngine.setSslProtocol("");

            soapEngine.setSslValidateHost(0);

            soapEngine.setSslValidateCertificate(0);

            soapEngine.setCaFile("");

            soapEngine.setResponseMessage("");

            soapEngine.setSoapAction("");

            soapEngine.setNamespace("");

            // The encoding style defaults to the SOAP 1.1 encoding namespace; the timeout defaults
            // to 60 and the content length to 0.
            soapEngine.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");

            soapEngine.setResponseCharset(0);

            soapEngine.setTimeout(60);

            soapEngine.setContentLength(0L);

            soapEngine.setProxyUser("");

            soapEngine.setProxyPassword("");

            soapEngine.setUser("");

        } catch (ErrorCodeException ex) {
        }

        // Cleared outside the try, so the flag is reset even when a setter failed.
        soapEngine.initializing = false;
    }

    /**
     * ErrorCodeException from the engine is passed on in a new one (same code and message), as in the
     * other public calls.
     */
    public void sendRaw(String userInput) {
        // ErrorCodeException must be unchecked, since these public methods throw it without a
        // throws clause.
        try {
            soapEngine.send(new Request(userInput));

        } catch (ErrorCodeException ex) {
            throw new ErrorCodeException(ex);
        }
    }

    /**
     * Builds a fault Request from the code, string, actor and detail and sends it.
     */
    public void sendFaultMessage(int faultCode, String faultString, String faultActor, String faultDetail) {
        try {
            soapEngine.send(new Request(faultCode, faultString, faultActor, faultDetail));

        } catch (ErrorCodeException ex) {
            throw new ErrorCodeException(ex);
        }
    }

    /**
     * Returns what the engine's invoke gives for the text.
     */
    public String readValue(String userInput) {
        try {
            return soapEngine.invoke(userInput);

        } catch (ErrorCodeException ex) {
            throw new ErrorCodeException(ex);
        }
    }

    @Override
    public void onEvent(int reserved1, String reserved2) {
        if (listener != null)
            listener.onEvent(reserved1, reserved2);

    }

    @Override
    public void onNamedEvent(String eventName, int reserved1, String reserved2) {
        if (listener != null)
            listener.onNamedEvent(eventName, reserved1, reserved2);

    }

    @Override
    public void onText(int reserved1, String reserved2) {
        if (listener != null)
            listener.onText(reserved1, reserved2);

    }

    @Override
    public void onCount(int count) {
        if (listener != null)
            listener.onCount(count);

    }

    @Override
    public void onValue(int index, String reserved1) {
        if (listener != null)
            listener.onValue(index, reserved1);

    }

    @Override
    public void onProperty(String name, String propertyValue) {
        if (listener != null)
            listener.onProperty(name, propertyValue);

    }

    @Override
    public void onAttribute(int index, String name, String attributeValue) {
        if (listener != null)
            listener.onAttribute(index, name, attributeValue);

    }

    /**
     * The flags array is passed on as the same object, so any change the delegate makes to it is
     * seen by the engine's caller.
     */
    @Override
    public void onFlags(String userInput, boolean[] flags) {
        if (listener != null)
            listener.onFlags(userInput, flags);

    }

    @Override
    public void onDetail(String propertyName, String attributeName, String reserved1, String reserved2, String reserved3, boolean attributeFlag) {
        if (listener != null)
            listener.onDetail(propertyName, attributeName, reserved1, reserved2, reserved3, attributeFlag);

    }

    /**
     * The byte and flag arrays are handed on as the same objects, not copies.
     */
    @Override
    public void onBinary(byte[] fileBytes, String fileName, String contentType, String reserved1, boolean[] flags) {
        if (listener != null)
            listener.onBinary(fileBytes, fileName, contentType, reserved1, flags);

    }

    @Override
    public void onMessage(String text) {
        if (listener != null)
            listener.onMessage(text);

    }

    @Override
    public void onSize(int size) {
        if (listener != null)
            listener.onSize(size);

    }

    @Override
    public void onRange(int rangeSize, long startPosition, int bytesRead) {
        if (listener != null)
            listener.onRange(rangeSize, startPosition, bytesRead);

    }
}

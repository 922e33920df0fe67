/*
 * Wraps a TlsEngine for client use. The constructor applies a fixed default configuration, and the
 * public methods pass through to the engine. The engine's callbacks come back to this object and
 * are forwarded to an optional listener; when no listener was supplied, the forwarding methods do
 * nothing. Every pass-through catches an ErrorCodeException from the engine and throws a new
 * ErrorCodeException built from it.
 */
package TeldeVo;

public class TlsClientEngine implements TlsCallback {
    
    private TlsEngine engine = null;
    private TlsCallback listener = null;

    public TlsClientEngine() {
        this(null);
    }
    
    public TlsClientEngine(TlsCallback listener) {
        this(listener, null);
    }
    
    /**
     * The engine's second argument is file when one is given, and otherwise this object.
     */
    public TlsClientEngine(TlsCallback listener, Object file) {
        this.listener = listener;
        try {
            engine = new TlsEngine(this, file == null ? this : file);
            // configuring stays true while the defaults below are applied and is reset afterwards,
            // whether or not they all succeeded.
            engine.configuring = true;
            engine.setVerbose(false);
            engine.setEnabled(true);
            engine.setStrictMode(false);
            // The wildcard host name and the strict-mode setting are only defaults; setHostName
            // and setStrictMode can replace them after construction.
            engine.setHostName("*");
            engine.setMaxBufferSize(65535);
            // The algorithm, curve, group and scheme lists are fixed comma-separated strings, and
            // this class has no public setter for them.
            engine.setSignatureAlgorithms("sha1-rsa,sha1-dsa,sha1-ecdsa,sha224-rsa,sha224-dsa,sha224-ecdsa,sha256-rsa,sha256-dsa,sha256-ecdsa,sha384-rsa,sha384-dsa,sha384-ecdsa,sha512-rsa,sha512-dsa,sha512-ecdsa");
            engine.setEcCurves("ecdhe_secp256r1,ecdhe_secp384r1,ecdhe_secp521r1");
            engine.setKeyShareGroups("ecdhe_secp256r1,ecdhe_secp384r1,ffdhe_2048,ffdhe_3072");
            engine.setSignatureSchemes("rsa_pss_sha256,rsa_pss_sha384,rsa_pss_sha512,rsa_pkcs1_sha256,rsa_pkcs1_sha384,rsa_pkcs1_sha512,ecdsa_secp256r1_sha256,ecdsa_secp384r1_sha384,ecdsa_secp521r1_sha512");
            engine.setSupportedGroups("ecdhe_secp256r1,ecdhe_secp384r1,ecdhe_secp521r1,ffdhe_2048,ffdhe_3072,ffdhe_4096,ffdhe_6144,ffdhe_8192");
        } catch (ErrorCodeException e) {}
        // An ErrorCodeException during setup is swallowed, so any later defaults are skipped
        // without notice, but the flag is still cleared here.
        engine.configuring = false;
    }
    
    public void setEnabled(boolean value) {
        try {
            engine.setEnabled(value);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    public void setStrictMode(boolean value) {
        try {
            engine.setStrictMode(value);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    /**
     * Builds a CertificateEntry from the four values and hands it to the engine in one call.
     */
    public void addCertificate(int type, String issuer, String commonName, String key) {
        try {
            engine.addCertificate(new CertificateEntry(type, issuer, commonName, key));
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    public void setHostName(String hostName) {
        try {
            engine.setHostName(hostName);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    public void setMaxBufferSize(int v) {
        try {
            engine.setMaxBufferSize(v);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    public String getParameter(String name) {
        try {
            return engine.getParameter(name);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    /**
     * writeRecord passes an explicit record type, while writeApplicationData leaves the type to
     * the engine.
     */
    public void writeRecord(byte[] buffer, int offset, int length, int type) {
        try {
            engine.writeRecord(buffer, offset, length, type);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    public void writeApplicationData(byte[] buffer, int offset, int length) {
        try {
            engine.writeApplicationData(buffer, offset, length);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public void closeSession() {
        try {
            engine.closeSession();
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }
    
    // Engine Callback Methods
    
    @Override
    public void onDecrypted(byte[] buffer, int offset, int length) {
        // Buffer, offset and length are passed on unchanged, as are the arguments of every other
        // callback below.
        if (listener != null) {
            listener.onDecrypted(buffer, offset, length);
        }
    }
    
    @Override
    public void onAlert(int level, String message) {
        if (listener != null) {
            listener.onAlert(level, message);
        }
    }
    
    @Override
    public void onVerify(byte[] certifiers, String issValues, String serialValues, String atrValues, boolean[] values) {
        if (listener != null) {
            listener.onVerify(certifiers, issValues, serialValues, atrValues, values);
        }
    }
    
    @Override
    public void onOpen() {
        if (listener != null) {
            listener.onOpen();
        }
    }
    
    @Override
    public void onEncrypted(byte[] buffer, int offset, int length) {
        if (listener != null) {
            listener.onEncrypted(buffer, offset, length);
        }
    }
    
    @Override
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
    
    @Override
    public void onVerified(byte[] certificate, String issuer, String serial, String ocspServer, boolean[] revocationFlags) {
        if (listener != null) {
            listener.onVerified(certificate, issuer, serial, ocspServer, revocationFlags);
        }
    }
    
    @Override
    public void onMessage(String info) {
        if (listener != null) {
            listener.onMessage(info);
        }
    }
    
}

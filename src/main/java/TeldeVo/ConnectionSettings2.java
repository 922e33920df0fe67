package TeldeVo;

public class ConnectionSettings2 {
    public String server;
    public int port;
    public int defaultPort;
    public String proxyServer;
    public int timeout;
    public String database;
    public String schema;
    public boolean useSsl = true;
    public boolean pooling = true;

    public String user;
    public String password;
    public String token;
    
    public String certPath;

    public String[] includes;

    public int retries = 0;

    /**
     * Gets the effective port, which is the port specified by the user if it has been specified, or
     * the default port.
     */
    public int getEffectivePort() {
        // 65535 marks the port as not set.
        if (port == 65535) {
            return defaultPort;
        } else {
            return port;
        }
    }

    public ConnectionSettings2() {
        // Ensure that the effective port is set to the default if the user doesn't change the port.
        port = 65535;  
    }
}

/*
 * Command-line daemon that serves remote JDBC connections: main passes the arguments to start,
 * initialize loads the settings and a port through DaemonConfig, and createHandler supplies the
 * ProtocolFactory used as the connection handler.
 */
package TeldeVo;

public class RemotingJdbcDaemon extends DaemonBase {

    /**
     * Starts the daemon: -port, -interface, -config (the statements file), -sslcert, -sslkey,
     * -verbosity.
     */
    public static void main(String[] args) throws Exception {
        new RemotingJdbcDaemon().start(args);
    }
    
    @Override
    public void initialize() throws Exception {
        int[] port = new int[1];
        DaemonConfig.load(14, this.getClass(), arguments, false, port);
        String interf = DaemonConfig.getInterface();
        String address = AddressUtil.normalize(interf);
        // A positive configured port only sets hasPort; without one, a non-empty interface setting
        // makes it listen on the normalized address instead.
        if (port[0] > 0) {
            hasPort = true;
        } else {
            if (interf != null && interf.length() > 0) {
                listen(address, "Acme JDBC Driver For Workday 2026");
            }
        }
    }
    
    @Override
    protected String getServiceName() {
        return productName + " Remoting JDBC";
    }
    
    @Override
    public String getDescription() {
        return "Acme JDBC remoting daemon";
    }
    
    @Override
    protected ConnectionFactory createHandler() {
        return new ProtocolFactory();
    }

}

/*
 * Creates remote connections by protocol name, and only MYSQL, matched ignoring case, is served.
 * That protocol gets a MysqlServer, which is given its parent, initialized and then opened on the
 * URL with default options before being returned. Any other name raises the error built by
 * ErrorFactory.
 */
package TeldeVo;

class ProtocolFactory extends ConnectionFactory {
	public static String MYSQL_PROTOCOL = "MYSQL";
	public static String TDS_PROTOCOL = "TDS";  
	@Override
	public RemoteConnection createConnection(String url, String protocol, ConnectionParent parentObject)
			throws ReportException {

		if (protocol.equalsIgnoreCase(MYSQL_PROTOCOL)) {
			RemoteConnection conn = new MysqlServer();
			((MysqlServer) conn).setParent(parentObject);
			((FunctionRegistry) conn).initialize();
			conn.open(url, new ConnectionOptions());
			return conn;
		} else
			throw ErrorFactory.create("",
					ErrorFactory.format("The {0} protocol is not supported in this version of {1}.",
							new Object[] {protocol,  protocol + " Remoting JDBC"}), new Object[0]);
	}

}

package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Server side of the MySQL handshake: sends the greeting with a scramble, parses the client
 * response, checks the password and answers with OK, error or an auth switch request.
 */
final class MysqlAuthHandler {
	private AuthState state;
    private byte[] scramble;
    private HandshakeInfo authInfo = new HandshakeInfo();
    private AuthListener listener;
    private ConnectionLogger logger;
    private final String remoteHost;
    private final ScopeHolder config;
    private final HostResolver hostResolver;
    private boolean sslRequested = false;
        
	public MysqlAuthHandler(String descriptor, ScopeHolder scopeHolder, HostResolver hostResolver) {
	    this.remoteHost = descriptor;   
		this.config = scopeHolder;
		this.hostResolver = hostResolver; 
	}
	
    public void setLogger(ConnectionLogger logger) {
        this.logger = logger;
    }
    
    public void setListener(AuthListener listener) {
    	this.listener = listener;
    }
    
	private static byte[] buildHandshakePacket(byte packetId, int maxPacketSize, byte[] seedPart1, byte[] seedPart2, boolean forceSecureAuth, boolean sslAvailable) throws Exception {
		PacketWriter writer = new PacketWriter();
		writer.writeByte(10);
		PacketUtil.writeNullTerminated(writer, VariableTable.serverVersion, CharsetInfo.DEFAULT);
		writer.writeInt(maxPacketSize);
		writer.writeBytes(seedPart1);
        writer.writeByte(0);
		// Capability flags go out as two 16-bit halves; 8192 and 2048 are added for secure auth
		// and SSL.
		int flags = (int) 565768L;
		
		if (forceSecureAuth) {
			flags |= 8192;
		}
		
		if (sslAvailable) {
			flags |= 2048;
		}
		
        writer.writeShort(flags & 65535);
        // Fixed charset id, status 2, then the auth data length byte 21, which counts both seed
        // parts and the terminating zero.
        writer.writeByte(33);
        writer.writeShort(2);
        writer.writeShort(flags >>> 16 & 65535);
        writer.writeByte(21);
        byte[] unused = new byte[10];
        writer.writeBytes(unused);
        writer.writeBytes(seedPart2);
        writer.writeByte(0);
        PacketUtil.writeNullTerminated(writer, "mysql_native_password", CharsetInfo.DEFAULT);
        return PacketUtil.finish(writer, packetId);
	}

    public byte[] createHandshakeResponse(int packetId, int maxPacketSize, boolean forceSecureAuth, boolean sslAvailable) throws Exception {
    	byte[] seedPart1 = PacketUtil.newSeedPart1();
    	byte[] seedPart2 = PacketUtil.newSeedPart2();
    	ByteArrayOutputStream s = new ByteArrayOutputStream();
    	s.write(seedPart1);
    	s.write(seedPart2);
    	// The concatenated seed is kept because password verification and auth switch requests
    	// reuse it.
    	scramble = s.toByteArray();
    	byte[] result = MysqlAuthHandler.buildHandshakePacket((byte) packetId, maxPacketSize, seedPart1, seedPart2, forceSecureAuth, sslAvailable);
    	state = AuthState.SentScramble;
    	return result;
    }
    
	private byte[] completeAuthentication(byte packetId, String passwd, byte[] authenticator) {
    	// Scope and credential store are resolved before verification, since verifyPassword reads
    	// config.credentialStore.
    	if (config.sec != null) {
    		ScopeEntry[] acl = new ScopeEntry[1];
    		config.sec.resolve(remoteHost, authInfo.username, null, new boolean[] {false}, new StringBuilder(), acl, new HashMap<String, String>());
    		config.scopeEntry = acl[0];
    		HostInfo conn = hostResolver.lookup(remoteHost);
    		config.credentialStore = conn.getStore();
    	}

    	if (this.verifyPassword(authInfo.username, passwd, authenticator, this.scramble)) {
    		logger.log(2, remoteHost, MessageTemplate.format("User {0} connected from {1}:{2}.", authInfo.username, hostResolver.getHost((Object) remoteHost), "" + hostResolver.getPort((Object) remoteHost)));
    		
    		// Clients without capability 512 are refused even after a correct password.
    		if ((authInfo.capabilities & 512) == 0) {   			
    			return PacketUtil.buildErrorPacket(PacketHeaderFactory.forSequence(packetId), ErrorPacket.GENERIC.create("The protocol version must greater than 4.1."), CharsetInfo.DEFAULT);
    		}
    		
    		state = AuthState.Authenticated;
    		return PacketUtil.buildOkPacket(PacketHeaderFactory.forSequence(packetId), 0, 0, 0, "", false, CharsetInfo.DEFAULT);
		} else {
			String message = MessageTemplate.format("Access denied for user '{0}'@'{1}'. {2}", authInfo.username, hostResolver.getHost((Object) remoteHost), "Invalid username or password.");
			logger.log(0, remoteHost, message);
			// A failed login blocks the client host as well as returning an access-denied error.
			hostResolver.blockHost(hostResolver.getHost((Object) remoteHost));

			if (listener != null) {
				listener.onAuthFailure("MySQL", authInfo.username);
			}

			ErrorPacket errorPacket = ErrorPacket.ACCESS_DENIED.create(message);
			return PacketUtil.buildErrorPacket(PacketHeaderFactory.forSequence(packetId), errorPacket, CharsetInfo.DEFAULT);
		}
    }

    public byte[] handleAuthSwitch(byte[] packet) {
    	PacketReader reader = new PacketReader(packet);
    	byte packetId = 0;
    	byte[] authData;
		
    	try {
    		// The layout is a two-byte length, one sequence byte, then that many bytes of auth
    		// data.
    		int length = reader.readShort();
    		packetId = (byte) reader.readByte();
    		authData = reader.readBytes(length);
    	} catch (IOException x) {
            logger.log(0, remoteHost, "Invalid authentication switch request packet");
            return PacketUtil.buildErrorPacket(PacketHeaderFactory.forSequence(packetId), ErrorPacket.GENERIC.create("Invalid authentication switch request packet"), CharsetInfo.DEFAULT);
        }
    	
        return completeAuthentication(packetId, (String) null, authData);
    }

    public byte[] handleHandshakeResponse(byte[] packet, VariableTable variables, HandshakeCallback callback) {        
        PacketReader reader = new PacketReader(packet);
        byte packetId = 0;
        String passwd = null;
        byte[] authenticator;
        
        try {
        	reader.readShort();
        	packetId = (byte) reader.readByte();
        	
            authInfo.capabilities = reader.readInt();
        	
            // A response ending after the capabilities with bit 2048 set is an SSL request; null
            // tells the caller to upgrade the socket and wait for the real response.
            if (!(reader.hasRemaining())) {
                if ((authInfo.capabilities & 2048) > 0) {
                    callback.onSslRequested();
                	sslRequested = true;
                    return null;
                }
            }

            int maxPacketSize = variables.getInt(VariableTable.MAX_ALLOWED_PACKET, PacketUtil.MAX_PACKET_SIZE);
            int clientPacketSize = reader.readInt();            
            logger.log(2, remoteHost, MessageTemplate.format("The client max packet size is {0}.", clientPacketSize));
            // Negative client values become 0 and the server limit is never exceeded.
            maxPacketSize = Math.min(Math.max(0, clientPacketSize), maxPacketSize);
            variables.set(VariableTable.MAX_ALLOWED_PACKET, "" + maxPacketSize);        


            int id = reader.readByte();            
            CharsetInfo charset = CharsetInfo.fromId(id);

            if (null == charset) {
                String error = MessageTemplate.format("The Charset {0} is not supported", id);
                logger.log(0, remoteHost, error);
                return PacketUtil.buildErrorPacket(PacketHeaderFactory.forSequence(packetId), ErrorPacket.GENERIC.create(error), CharsetInfo.DEFAULT);
            }

            variables.set(VariableTable.CHARACTER_SET_CLIENT, charset.getName());
            variables.set(VariableTable.CHARACTER_SET_RESULTS, charset.getName());

            // Skips the reserved filler bytes of the response.
            reader.readBytes(23);

            if (!(reader.hasRemaining())) {
                if ((authInfo.capabilities & 2048) > 0) {
                    callback.onSslRequested();
                	sslRequested = true;
                    return null;
                }
            }

            authInfo.username = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());            
            int authLen = (int) PacketUtil.readLengthEncodedInt(reader);            
            authenticator = reader.readBytes(authLen);

            if ((authInfo.capabilities & 8) > 0) {
                authInfo.database = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());
            } 

            authInfo.authPlugin = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());

			// Unsupported plugins are switched to mysql_native_password using the existing
			// scramble.
			if (PacketUtil.isUnsupportedPlugin(authInfo.authPlugin)) {
				state = AuthState.AuthSwitch;
				authInfo.authPlugin = "mysql_native_password";
				return PacketUtil.buildAuthSwitchRequest(PacketHeaderFactory.forSequence(packetId), scramble, "mysql_native_password");
			}
            
            if (null != authenticator && null != authInfo.authPlugin && StringUtils.isEqual("mysql_clear_password", authInfo.authPlugin)) {
                passwd = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());
            }

        } catch (Exception e) {
            logger.log(0, remoteHost, MessageTemplate.format("Invalid handshake authentication packet, {0}.", ExceptionDescriber.describe(e)));
            String description = MessageTemplate.format("Invalid handshake authentication packet, {0}.",  ExceptionSummary.describe(e));
            return PacketUtil.buildErrorPacket(PacketHeaderFactory.forSequence(packetId), ErrorPacket.GENERIC.create(description), CharsetInfo.DEFAULT);
        }
        
        return completeAuthentication(packetId, passwd, authenticator);
    }

    public AuthState getState() {
        return state;
    }
    
    public boolean isSslRequested() {
        return sslRequested;
    }

    public String getDatabase() {
        return authInfo.database;
    }

    public String getUsername() {
        return authInfo.username;
    }

    /**
     * Unknown users and any failure inside the encryptor count as a wrong password.
     */
    private boolean verifyPassword(String username, String passwd, byte[] authData, byte[] scramble) {
		CredentialEntry entry = null;
    	
		if (config.credentialStore != null) {
			entry = config.credentialStore.findEntry(username);
		}
   
    	if (null == entry) { 
    		return false;  	
    	}
    	
    	try {    		
    		PasswordEncryptor pe = new PasswordEncryptor(authData, scramble, entry.getPasswordHash(), ScopeHolder.keyBytes);
    		return pe.verify();
    	} catch (Exception ex) {
    		logger.log(0, remoteHost, MessageTemplate.format("Access denied for user '{0}'@'{1}'. {2}", username, hostResolver.getHost((Object) remoteHost), ExceptionSummary.describe(ex)));
    		return false;
    	}
    }
    
    class HandshakeInfo {
        public int capabilities;        
        public String username;        
        public String authPlugin;
        public String database;
    }
}

/*
 * Runs the server side of a MySQL-protocol login. createHandshakeResponse sends the greeting and
 * keeps the scramble. handleHandshakeResponse parses the client's reply and may answer with
 * nothing, to start SSL, or with an auth-switch request, whose reply goes to handleAuthSwitch.
 * Both handlers end in completeAuthentication, which resolves the account into the shared config,
 * checks the credentials against the scramble and returns an OK or error packet. The state field
 * records the step, and createHandshakeResponse must run first because every later check uses the
 * scramble it stores.
 */
package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

final class MysqlAuthHandler {
	/**
	 * Stays null until the greeting is built, then moves through SentScramble, AuthSwitch and
	 * Authenticated.
	 */
	private AuthState state;
    private byte[] scramble;
    private HandshakeInfo authInfo = new HandshakeInfo();
    private AuthListener listener;
    private SessionLog logger;
    private final String remoteHost;
    private final ScopeHolder config;
    private final MysqlServer hostResolver;
    /**
     * Set when the client asks to upgrade to SSL. The caller reads it through isSslRequested after
     * getting a null reply.
     */
    private boolean sslRequested = false;
        
	public MysqlAuthHandler(String descriptor, ScopeHolder scopeHolder, MysqlServer hostResolver) {
	    this.remoteHost = descriptor;   
		this.config = scopeHolder;
		this.hostResolver = hostResolver; 
	}
	
    public void setLogger(SessionLog logger) {
        this.logger = logger;
    }
    
    public void setListener(AuthListener listener) {
    	this.listener = listener;
    }
    
	/**
	 * The 32-bit flags are written in two 16-bit halves, with other fields between them. The two
	 * seed parts are written apart from each other, and the second is null-terminated.
	 */
	private static byte[] buildHandshakePacket(byte packetId, int maxPacketSize, byte[] seedPart1, byte[] seedPart2, boolean forceSecureAuth, boolean sslAvailable) throws Exception {
		PacketWriter writer = new PacketWriter();
		writer.writeByte(10);
		PacketUtil.writeNullTerminated(writer, SessionVariables.serverVersion, CharsetInfo.DEFAULT);
		writer.writeInt32(maxPacketSize);
		writer.writeBytes(seedPart1);
        writer.writeByte(0);
		int flags = (int) 565768L;
		
		if (forceSecureAuth) {
			flags |= 8192;
		}
		
		if (sslAvailable) {
			// This is the same bit that handleHandshakeResponse reads from the client as a request
			// to start SSL.
			flags |= 2048;
		}
		
        writer.writeInt16(flags & 65535);
        writer.writeByte(33);
        writer.writeInt16(2);
        writer.writeInt16(flags >>> 16 & 65535);
        writer.writeByte(21);
        byte[] unused = new byte[10];
        writer.writeBytes(unused);
        writer.writeBytes(seedPart2);
        writer.writeByte(0);
        PacketUtil.writeNullTerminated(writer, "mysql_native_password", CharsetInfo.DEFAULT);
        return PacketUtil.finish(writer, packetId);
	}

    /**
     * The stored scramble is the two seed parts joined in order. It is the value later passed to
     * verifyPassword and sent again in any auth-switch request.
     */
    public byte[] createHandshakeResponse(int packetId, int maxPacketSize, boolean forceSecureAuth, boolean sslAvailable) throws Exception {
    	byte[] seedPart1 = PacketUtil.newSeedPart1();
    	byte[] seedPart2 = PacketUtil.newSeedPart2();
    	ByteArrayOutputStream s = new ByteArrayOutputStream();
    	s.write(seedPart1);
    	s.write(seedPart2);
    	scramble = s.toByteArray();
    	byte[] result = MysqlAuthHandler.buildHandshakePacket((byte) packetId, maxPacketSize, seedPart1, seedPart2, forceSecureAuth, sslAvailable);
    	state = AuthState.SentScramble;
    	return result;
    }
    
	/**
	 * When security is configured, the account entry and the host's credential store are written
	 * into the shared config, where verifyPassword reads the store. Without it, the store keeps
	 * whatever value it had, and a null store means every login fails.
	 */
	private byte[] completeAuthentication(byte packetId, String passwd, byte[] authenticator) {
    	if (config.sec != null) {
    		AccountEntry[] acl = new AccountEntry[1];
    		config.sec.resolve(remoteHost, authInfo.username, null, new boolean[] {false}, new StringBuilder(), acl, new HashMap<String, String>());
    		config.scopeEntry = acl[0];
    		HostInfo conn = hostResolver.getConnectionInfo(remoteHost);
    		config.credentialStore = conn.getStore();
    	}

    	if (this.verifyPassword(authInfo.username, passwd, authenticator, this.scramble)) {
    		logger.log(2, remoteHost, ErrorFactory.format("User {0} connected from {1}:{2}.", authInfo.username, hostResolver.getHost((Object) remoteHost), "" + hostResolver.getPort((Object) remoteHost)));
    		
    		// The protocol check comes only after the password has passed. A client without
    		// capability bit 512 is refused even with correct credentials, and the state is not
    		// set to Authenticated.
    		if ((authInfo.capabilities & 512) == 0) {   			
    			return PacketUtil.buildErrorPacket(Packet.header(packetId), ServerError.GENERIC_ERROR.withMessage("The protocol version must greater than 4.1."), CharsetInfo.DEFAULT);
    		}
    		
    		state = AuthState.Authenticated;
    		return PacketUtil.buildOkPacket(Packet.header(packetId), 0, 0, 0, "", false, CharsetInfo.DEFAULT);
		} else {
			String message = ErrorFactory.format("Access denied for user '{0}'@'{1}'. {2}", authInfo.username, hostResolver.getHost((Object) remoteHost), "Invalid username or password.");
			logger.log(0, remoteHost, message);
			// Every failed login blocks the client's host, and the listener is told, if one is
			// set.
			hostResolver.blockHost(hostResolver.getHost((Object) remoteHost));

			if (listener != null) {
				listener.onAuthFailure("MySQL", authInfo.username);
			}

			ServerError errorPacket = ServerError.ACCESS_DENIED.withMessage(message);
			return PacketUtil.buildErrorPacket(Packet.header(packetId), errorPacket, CharsetInfo.DEFAULT);
		}
    }

    /**
     * The sequence byte read from the packet is echoed in the reply. If reading fails before that
     * byte, the error packet uses 0.
     */
    public byte[] handleAuthSwitch(byte[] packet) {
    	PacketReader reader = new PacketReader(packet);
    	byte packetId = 0;
    	byte[] authData;
		
    	try {
    		// The layout is a three-byte length, one sequence byte, then that many bytes of auth
    		// data.
    		int length = reader.readInt24();
    		packetId = (byte) reader.readByte();
    		authData = reader.readBytes(length);
    	} catch (IOException x) {
            logger.log(0, remoteHost, "Invalid authentication switch request packet");
            return PacketUtil.buildErrorPacket(Packet.header(packetId), ServerError.GENERIC_ERROR.withMessage("Invalid authentication switch request packet"), CharsetInfo.DEFAULT);
        }
    	
        // An auth-switch reply carries no clear-text password, so only the scrambled auth data is
        // checked.
        return completeAuthentication(packetId, (String) null, authData);
    }

    public byte[] handleHandshakeResponse(byte[] packet, SessionVariables variables, ChannelCodec callback) {        
        PacketReader reader = new PacketReader(packet);
        byte packetId = 0;
        String passwd = null;
        byte[] authenticator;
        
        try {
        	reader.readInt24();
        	packetId = (byte) reader.readByte();
        	
            authInfo.capabilities = reader.readInt32();
        	
            // A reply that ends right after the capabilities is a short SSL request. A null return
            // means no packet is sent and the caller must start SSL.
            if (!(reader.hasRemaining())) {
                if ((authInfo.capabilities & 2048) > 0) {
                    callback.start();
                	sslRequested = true;
                    return null;
                }
            }

            int maxPacketSize = variables.getInt(SessionVariables.MAX_ALLOWED_PACKET, PacketLimits.MAX_PACKET_SIZE);
            int clientPacketSize = reader.readInt32();            
            logger.log(2, remoteHost, ErrorFactory.format("The client max packet size is {0}.", clientPacketSize));
            // Takes the smaller of the client's and the server's limits, with negative client
            // values treated as 0. For example, a client limit of 16777216 against a server limit
            // of 67108864 gives 16777216, which is stored back into the session.
            maxPacketSize = Math.min(Math.max(0, clientPacketSize), maxPacketSize);
            variables.set(SessionVariables.MAX_ALLOWED_PACKET, "" + maxPacketSize);        


            int id = reader.readByte();            
            CharsetInfo charset = CharsetInfo.fromId(id);

            // An unknown charset id is reported with the default charset, because the client's
            // charset cannot be used.
            if (null == charset) {
                String error = ErrorFactory.format("The Charset {0} is not supported", id);
                logger.log(0, remoteHost, error);
                return PacketUtil.buildErrorPacket(Packet.header(packetId), ServerError.GENERIC_ERROR.withMessage(error), CharsetInfo.DEFAULT);
            }

            variables.set(SessionVariables.CHARACTER_SET_CLIENT, charset.getName());
            variables.set(SessionVariables.CHARACTER_SET_RESULTS, charset.getName());

            // These bytes are skipped without being read. A reply that ends here is treated as the
            // short SSL request, as above.
            reader.readBytes(23);

            if (!(reader.hasRemaining())) {
                if ((authInfo.capabilities & 2048) > 0) {
                    callback.start();
                	sslRequested = true;
                    return null;
                }
            }

            authInfo.username = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());            
            int authLen = (int) PacketUtil.readLengthEncodedInt(reader);            
            authenticator = reader.readBytes(authLen);

            // The database name is present only when capability bit 8 is set. Without it, the
            // database stays unset.
            if ((authInfo.capabilities & 8) > 0) {
                authInfo.database = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());
            } 

            authInfo.authPlugin = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());

			// An unsupported plugin makes the server ask again with mysql_native_password and the
			// stored scramble. The client's answer then goes to handleAuthSwitch.
			if (PacketUtil.isUnsupportedPlugin(authInfo.authPlugin)) {
				state = AuthState.AuthSwitch;
				authInfo.authPlugin = "mysql_native_password";
				return PacketUtil.buildAuthSwitchRequest(Packet.header(packetId), scramble, "mysql_native_password");
			}
            
            // Only for the clear-password plugin, a further string is read as the password.
            if (null != authenticator && null != authInfo.authPlugin && StringUtils.isEqual("mysql_clear_password", authInfo.authPlugin)) {
                passwd = PacketUtil.readString(reader, charset.getJavaCharset(), charset.getMaxBytesPerChar());
            }

        } catch (Exception e) {
            logger.log(0, remoteHost, ErrorFactory.format("Invalid handshake authentication packet, {0}.", ErrorCodeException.describe(e)));
            String description = ErrorFactory.format("Invalid handshake authentication packet, {0}.",  StringUtils.messageOf(e));
            return PacketUtil.buildErrorPacket(Packet.header(packetId), ServerError.GENERIC_ERROR.withMessage(description), CharsetInfo.DEFAULT);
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
     * Returns false if there is no credential store or no matching user. Otherwise the result is
     * whether the PasswordEncryptor, built from the client's auth data, the scramble, the stored
     * hash and the shared key, reports itself ready. Any exception is logged and counts as a
     * failure.
     */
    private boolean verifyPassword(String username, String passwd, byte[] authData, byte[] scramble) {
		AccountEntry entry = null;
    	
		if (config.credentialStore != null) {
			entry = config.credentialStore.findUser(username);
		}
   
    	if (null == entry) { 
    		return false;  	
    	}
    	
    	try {    		
    		PasswordEncryptor pe = new PasswordEncryptor(authData, scramble, entry.getPasswordHash(), ScopeHolder.keyBytes);
    		return pe.isReady();
    	} catch (Exception ex) {
    		logger.log(0, remoteHost, ErrorFactory.format("Access denied for user '{0}'@'{1}'. {2}", username, hostResolver.getHost((Object) remoteHost), StringUtils.messageOf(ex)));
    		return false;
    	}
    }
    
    /**
     * Filled in by handleHandshakeResponse and read by completeAuthentication and the getters. It
     * is created once with the handler, so its fields carry over from the first reply to an auth
     * switch.
     */
    class HandshakeInfo {
        public int capabilities;        
        public String username;        
        public String authPlugin;
        public String database;
    }
}

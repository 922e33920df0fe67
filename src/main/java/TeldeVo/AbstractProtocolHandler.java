/*
 * Handles one client connection of a database wire protocol. It sends the server handshake, feeds
 * incoming bytes into a packet buffer, authenticates the client, and then passes each later packet
 * as a command to handleQuery in a subclass. A caller must run init, then sendHandshake, then
 * onBytes for each received chunk. This order matters because onBytes reads the handshake state
 * without a null check and the handshake uses the session that init set. One codec is shared by
 * the packet buffer, the packet writer and the handshake response handling.
 */
package TeldeVo;

import java.nio.charset.Charset;

abstract class AbstractProtocolHandler {

    /**
     * Listener that ignores every variable change; init gives one to the local scope so changes
     * made there are not reported.
     */
    public class NullListener implements VariableListener {
        protected NullListener() {
            return;
        }

        @Override
        public void variableChanged(String name, String value) {
            return;
        }
    }
     //This keeps a unique counter of the each AbstractProtocolHandler instance.

    private static Object instanceCounterLock = new Object();
    /**
     * Last id handed out, shared by all instances and guarded by instanceCounterLock; see
     * nextThreadId for its range.
     */
    private static int instanceCounter = 0;

    private MysqlServer connectionPool;
    protected SessionLog callback;
    protected ScopeHolder session;
    /**
     * Connection id from nextThreadId, sent in the handshake packet.
     */
    private int threadId;
    /**
     * Set in init from the session's max allowed packet variable and passed both to the packet
     * buffer and to Packet.parse in onBytes.
     */
    private long serverSalt;
    /**
     * Null until sendHandshake; its state decides whether a packet is an authentication step or a
     * command.
     */
    private MysqlAuthHandler handshake;
    private final PacketBuffer packetBuffer;
    protected final ChannelCodec sqlEncoder;
    protected final ByteSink packetWriter;
    protected SessionContext currentDatabase;
    /**
     * Null until authentication succeeds, so onBytes and dispatchPacket test it before use.
     */
    protected CounterCipherBase statementState;
    protected final String name;

    /**
     * The codec is built first because both the packet buffer and the packet writer take it.
     */
    public AbstractProtocolHandler(MysqlServer connectionPool, String name, SessionLog callback) {
        this.connectionPool = connectionPool;
        this.callback = callback;
        this.threadId = nextThreadId();
        this.name = name;
        sqlEncoder = new SecureChannelHandler(this.name, this.connectionPool);
        this.packetBuffer = new PacketBuffer(sqlEncoder);
        this.packetWriter = new PacketSink(this.name, this.connectionPool, sqlEncoder);
    }

    /**
     * Builds the connection's local variable scope as a copy of the global one, then configures
     * the packet buffer; must run before sendHandshake, which uses this session.
     */
    public void init(ScopeHolder session) {
        this.session = session;

        this.session.localScope = new SessionVariables(new NullListener());
        this.session.localScope.assignFrom(this.session.globalScope);

        //Read the salt used when parsing the client's packets.

        this.serverSalt = this.session.localScope.getInt(SessionVariables.MAX_ALLOWED_PACKET,PacketLimits.MAX_PACKET_SIZE);
        this.packetBuffer.setSalt(serverSalt);
    }


    /**
     * Any call after the first returns at once, even when sending failed, because the handshake
     * field is already set; send failures are only logged and the connection stays open.
     */
    public void sendHandshake() {

        if (this.handshake != null) {
            return;
        }

        this.handshake = new MysqlAuthHandler(name, this.session, this.connectionPool);

        FunctionRegistry registry = (FunctionRegistry)this.connectionPool;
        this.handshake.setListener(((MysqlServer) registry).getParent());
        this.handshake.setLogger(this.callback);

        try {
             //Send handshake packet to client to create a session.

            byte[] handshakeBytes = this.handshake.createHandshakeResponse(0,this.threadId,false, this.session.primary);
            this.connectionPool.send(this.name, handshakeBytes,0,handshakeBytes.length);
        }
        catch (Exception e) {
            this.callback.log(0,this.name,ErrorCodeException.describe(e));
        }
    }


    /**
     * Splits an incoming chunk between an optional handshake response at its start and the general
     * packet loop; remainingCount and insetCount track the part not yet given to the buffer.
     */
    public void onBytes(byte[] bytes, int offset, int count) {
        int remainingCount = count;
        int insetCount = offset;
        // While the server waits for the handshake response, the chunk is parsed directly so that
        // packet can be answered before the rest is buffered.
        if (this.handshake.getState() == AuthState.SentScramble) {
            //Unpack packet to make sure it is valid and to extract sequence id.

            try {
                Packet packet = null;
                // Parsing is tried only when the chunk holds at least 8 bytes; otherwise packet
                // stays null and the whole chunk goes to the general path.
                if (count >= 36 || count >= 8) {
                    packet = Packet.parse(java.util.Arrays.copyOfRange(bytes, offset, offset + count), this.serverSalt);
                }
                 //Feed the packet buffer with the part that belongs to this packet.

                if (packet != null && (packet.length == 36 || packet.length == 8)) {
                    this.packetBuffer.write(bytes, offset, packet.length);
                    remainingCount = remainingCount - packet.length;
                    insetCount = insetCount + packet.length;
                    //Now we have some data that we know we can safely take from the packet buffer.

                    packet = this.packetBuffer.nextPacket();
                    this.connectionPool.logIncoming(this.name, packet.payload, 0, packet.payload.length);
                    // The Reply returned from handleAuth is sent here.
                    boolean authStop[] = new boolean[] {false};
                    this.handleAuth(packet, authStop).send();
                    // A failed access check ends the connection here and the rest of the chunk is
                    // dropped.
                    if (authStop[0]) {
                        if (this.connectionPool.isConnected(this.name)) {
                            this.connectionPool.disconnect(this.name);
                        }

                        return;
                    }
                }
            }
            catch (Exception e) {
                // Any failure while answering the handshake response sends a generic error with
                // sequence id 0 and drops the rest of the chunk, without disconnecting.
                String message = StringUtils.messageOf(e);
                this.callback.log(0,this.name,ErrorCodeException.describe(e));
                RawReply msgReply = new RawReply(PacketUtil.buildErrorPacket(Packet.header((byte)0),ServerError.GENERIC_ERROR.withMessage(message),CharsetInfo.DEFAULT),this.packetWriter);
                msgReply.send();
                return;
            }
        }

        if (remainingCount == 0) {
            return;
        }

        try {
            this.packetBuffer.write(bytes, insetCount, remainingCount);
        }
        catch (ErrorCodeException err) {
            if (this.connectionPool.isConnected(this.name)) {
                this.connectionPool.disconnect(this.name);
            }

            return;
        }
        catch(Exception e1) {
            this.callback.log(0,this.name,ErrorCodeException.describe(e1));
            if (this.connectionPool.isConnected(this.name)) {
                this.connectionPool.disconnect(this.name);
            }

            return;
        }


        // Drains every complete packet in the buffer; the loop ends when no full packet remains,
        // on a buffer error, or once a reply asks to stop.
        while (true) {
            Packet packet = null;
            try {
                packet = this.packetBuffer.nextPacket();
            }
            catch (Exception e2) {
                this.callback.log(0,this.name,ErrorCodeException.describe(e2));
                if (this.connectionPool.isConnected(this.name)) {
                    this.connectionPool.disconnect(this.name);
                }

                return;
            }


            // No complete packet left: return and keep the connection open for the next chunk.
            if (null == packet) {
                return;
            }

            this.connectionPool.logIncoming(this.name, packet.payload, 0, packet.payload.length);
            boolean stopProcessing[] = new boolean[] {false};
            long startTime = System.currentTimeMillis();
            Response cmdReply = null;
            if (this.statementState != null) {
                this.statementState.setState(ProcessorState.Busy);
            }


            try {
                //Check if client logged in. If not, try to log them in.

                cmdReply = this.dispatchPacket(packet, stopProcessing);
                cmdReply.send();
            }
            catch (RuntimeException e3) {
                //Handle all runtime, or unhandled exceptions.

                RawReply errReply = new RawReply(PacketUtil.buildErrorPacket(Packet.header((byte)0),ServerError.GENERIC_ERROR.withMessage(StringUtils.messageOf(e3)),CharsetInfo.DEFAULT),this.packetWriter);
                // A runtime failure in dispatch or send is answered with a generic error using
                // sequence id 0, and the connection ends after this packet.
                errReply.send();
                stopProcessing[0] = true;
                this.callback.log(0,this.name,ErrorCodeException.describe(e3));
            }
            finally {
                // Runs after success or failure, so the processor never stays busy and always
                // records its last activity.
                if (this.statementState != null) {
                    this.statementState.setLastActivity(System.currentTimeMillis());
                    this.statementState.setState(ProcessorState.Idle);
                }
            }


            long duration = System.currentTimeMillis() - startTime;
            // Success is logged at level 2 with the result count and elapsed milliseconds, only
            // when the reply reports zero or more results and processing continues.
            if (cmdReply != null && cmdReply.getResultCount() >= 0L && !stopProcessing[0]) {
                this.callback.log(2,this.name,ErrorFactory.format("The {0} was successful: {1} results ({2} ms).",new Object[] {"operation", Long.valueOf(cmdReply.getResultCount()), Long.valueOf(duration)}));
            }
            if (stopProcessing[0]) {
                break;
            }
        }

        // Reached only after a stop request.
        if (this.connectionPool.isConnected(this.name)) {
            this.connectionPool.disconnect(this.name);
        }
    }


    /**
     * Returns ids from 1 to 0xffffff. Once the counter has reached 0xffffff it is reset to 0 and
     * then incremented, so the call after id 16777215 returns 1.
     */
    private static int nextThreadId() {
        synchronized (instanceCounterLock) {
            if (instanceCounter >= 0xffffff) {
                //Wrap the counter around.

                instanceCounter = 0;
            }

            instanceCounter++;
            return instanceCounter;
        }
    }

    /**
     * Subclasses answer each parsed command once the connection is authenticated.
     */
    protected abstract Response handleQuery(ProtocolCommand query);

    /**
     * Advances the handshake with the client's packet. Until the handshake reports Authenticated,
     * it returns the handshake's reply bytes, which are empty if the state is neither SentScramble
     * nor AuthSwitch. After that it sets up the user, the statement processor and the optional
     * default database.
     */
    protected Response handleAuth(Packet packet, boolean stopProcessing[]) {

        byte[] responseBytes = new byte[0];
        if (this.handshake.getState() == AuthState.SentScramble) {
            responseBytes = this.handshake.handleHandshakeResponse(packet.payload, this.session.localScope, this.sqlEncoder);
        }
        else if (this.handshake.getState() == AuthState.AuthSwitch) {
            responseBytes = this.handshake.handleAuthSwitch(packet.payload);
        }

        if (this.handshake.getState() != AuthState.Authenticated) {
            return new RawReply(responseBytes, this.packetWriter);
        }

         //Connection is authenticated.

        this.currentDatabase = new SessionContext();
        // Looks up the account by the name the handshake received and records the connection's
        // details on it.
        AccountEntry dbObject = this.session.catalog.findUser(this.handshake.getUsername());
        this.currentDatabase.user = dbObject.getAccount();
        this.currentDatabase.user.setConnectionInfo(this.connectionPool.getConnectionInfo(this.name));
        //Create a statement processor for this connection.

        if (this.session.sec == null) {
            // Without a security checker, the processor gets no language manager and no access
            // check is made.
            this.statementState = new ScopedCounterCipher(this.currentDatabase, this.session, this.name, this.connectionPool, this.packetWriter, null);
            this.statementState.setCatalog(this.session.catalog);
             //If a database was requested, attempts to use it.

            if (this.handshake.getDatabase() != null) {
                // An unknown requested database is answered with error 1049, SQL state 42000, and
                // the processor stays unregistered; processing is not stopped.
                if (!this.statementState.useDatabase(this.handshake.getDatabase())) {
                    String errorMessage = ErrorFactory.format("Unknown database \'{0}\'.",new Object[] {this.handshake.getDatabase()});
                    this.callback.log(0,this.name,errorMessage);
                    return new ErrorResponseTask(this.statementState, new ServerError(1049, "42000", errorMessage));
                }

                this.currentDatabase.database = this.session.catalog.findDatabase(this.handshake.getDatabase());
            }

            // The processor is registered only after any requested database was selected.
            this.connectionPool.registerProcessor(this.name, this.statementState);
            return new RawReply(responseBytes, this.packetWriter);
        }

        // With a security checker present, access is checked against the account's password hash
        // and whether the client asked for SSL.
        try {
            //Check the account's access for this connection.

            this.session.sec.checkAccess(this.name, dbObject.getPasswordHash(), this.handshake.isSslRequested());
        }
        catch (Exception e) {
            //Log the failure, reply with an error and stop.

            ServerError errPacket = ServerError.AUTH_ERROR.withMessage(StringUtils.messageOf(e));
            this.callback.log(0,this.name,errPacket.getMessage());
            // Unlike the other errors here, this reply reuses the client's sequence id, and
            // stopProcessing makes onBytes disconnect after sending it.
            byte[] errorBytes = PacketUtil.buildErrorPacket(Packet.header(packet.sequenceId),errPacket,CharsetInfo.DEFAULT);
            RawReply reply = new RawReply(errorBytes, this.packetWriter);
            stopProcessing[0] = true;
            return reply;
        }


        // This path passes the server's language manager to the processor; the path without a
        // security checker does not.
        this.statementState = new ScopedCounterCipher(this.currentDatabase, this.session, this.name, this.connectionPool, this.packetWriter, ((LanguageHost)this.connectionPool).getLanguageManager());
        this.statementState.setCatalog(this.session.catalog);
         //If a database was requested, attempts to use it.

        if (this.handshake.getDatabase() != null) {
            if (!this.statementState.useDatabase(this.handshake.getDatabase())) {
                String errorMessage = ErrorFactory.format("Unknown database \'{0}\'.",new Object[] {this.handshake.getDatabase()});
                this.callback.log(0,this.name,errorMessage);
                return new ErrorResponseTask(this.statementState, new ServerError(1049, "42000", errorMessage));
            }

            this.currentDatabase.database = this.session.catalog.findDatabase(this.handshake.getDatabase());
        }

        this.connectionPool.registerProcessor(this.name, this.statementState);
        return new RawReply(responseBytes, this.packetWriter);
    }


    /**
     * Routes a packet to handleAuth until the handshake is Authenticated and to handleQuery
     * afterwards. The command is decoded with the processor's charset, or the default one when no
     * processor exists.
     */
    private Response dispatchPacket(Packet packet, boolean stopProcessing[]) {
        if (this.handshake.getState() != AuthState.Authenticated) {
            return this.handleAuth(packet, stopProcessing);
        }

        Charset charset = this.statementState != null ? this.statementState.getCharset() : CharsetInfo.DEFAULT;
        ProtocolCommand query = null;

        try {
            query = ProtocolCommand.parse(packet.payload, charset);
        }
        catch (EncodingException err) {
             //The packet could not be decoded with the connection's charset.

            this.callback.log(0,this.name,ErrorFactory.format("The query failed: \'{0}\'.",new Object[] {ErrorCodeException.describe(err)}));
            // A payload that cannot be decoded is logged and answered with an error in the same
            // charset, and the connection stays open.
            RawReply errorReplyUnsup = new RawReply(PacketUtil.buildErrorPacket(Packet.header(packet.sequenceId),ServerError.GENERIC_ERROR.withMessage(ErrorFactory.format("The query failed: \'{0}\'.",new Object[] {StringUtils.messageOf(err)})),charset),this.packetWriter);
            return errorReplyUnsup;
        }
        return this.handleQuery(query);
    }
}

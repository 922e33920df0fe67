/*
 * Wraps a TransferCore built in the constructor and relays streaming events to the owner.
 * Transport calls (send, flush, close, host, keys, timeout, retries, compression) are handed
 * straight to the core. getSetting routes each setting by name: some are read-only, some read or
 * write a core property, four go to the superclass, and any other name goes to the core. The
 * constructor turns compression on and selects protocol mode 2 before any other call can reach the
 * core. It also sets the AS3 header names on fields inherited from MessagingClient.
 */
package TeldeVo;

public class AS3Client extends MessagingClient implements StreamingEventListener, Configurable {
   TransferCore core = null;
   private boolean signing = false;
   private boolean compressed = false;
   private StreamingEventListener listener = null;

   public AS3Client(Object owner, Object context) {
      super(new MessageSettings(), context);
      // Events are forwarded only when the owner implements StreamingEventListener; otherwise they
      // are dropped.
      if (owner instanceof StreamingEventListener) {
         this.listener = (StreamingEventListener)owner;
      }

      // Created with this client and the shared context; all methods below except the on*
      // forwarders rely on it being non-null.
      this.core = new TransferCore(this, context);

      // An ErrorCodeException from either call is ignored, so construction still succeeds; if
      // setCompression throws, setProtocolMode(2) is never reached.
      try {
         this.core.setCompression(true);
         this.core.setProtocolMode(2);
      } catch (ErrorCodeException e) {
      }

      // These assign fields inherited from MessagingClient after super() has run, so they replace
      // whatever values the superclass gave them.
      this.fromHeader = "AS3-From";
      this.toHeader = "AS3-To";
      this.versionHeader = "AS3-Version";
   }

   public void setFrom(String fromId) {
      this.fromId = fromId;
   }

   public void setTo(String toId) {
      this.setToId(toId);
   }

   /**
    * This and every other on* method pass their arguments through unchanged, with no copying or
    * filtering.
    */
   @Override
   public void onStartElement(String name, int status, String text) {
      if (this.listener != null) {
         this.listener.onStartElement(name, status, text);
      }

   }

   @Override
   public void onOpen(int code, String text) {
      if (this.listener != null) {
         this.listener.onOpen(code, text);
      }

   }

   @Override
   protected String getSetting(ConfigSetting setting) throws ErrorCodeException {
      if (setting.hasName("SignatureType")) {
         if (setting.isRead()) {
            return this.getSignatureType();
         }
      } else if (setting.hasName("EncryptionType")) {
         if (setting.isRead()) {
            return this.getEncryptionType();
         }
      } else if (setting.hasName("UseIPv6")) {
         if (setting.isRead()) {
            return "" + this.core.isUseIPv6();
         }

         this.core.setUseIPv6(setting.getBoolean());
      } else if (setting.hasName("LogFilename")) {
         if (setting.isRead()) {
            return this.getLogFilename();
         }

         this.setLogFilename(setting.getString());
      } else if (setting.hasName("Timeout")) {
         if (setting.isRead()) {
            return "" + this.core.getTimeout();
         }

         this.core.setTimeout(setting.getInt());
      } else if (!setting.hasName("MaskSensitiveData") && !setting.hasName("MaskSensitive")) {
         if (setting.hasName("LogOptions")) {
            // For LogOptions, LogDebug, RequireEncrypt and RequireSign, the result of
            // super.getSetting is not returned; this method returns "" for these names, even on a
            // read.
            super.getSetting(setting);
         } else if (setting.hasName("LogDebug")) {
            super.getSetting(setting);
         } else if (setting.hasName("RequireEncrypt")) {
            super.getSetting(setting);
         } else if (setting.hasName("RequireSign")) {
            super.getSetting(setting);
         } else {
            // For any unlisted name, the core's answer is returned for both reads and writes.
            return this.core.getSetting(setting);
         }
      } else {
         if (setting.isRead()) {
            return "" + this.core.isMaskSensitive();
         }

         this.core.setMaskSensitive(setting.getBoolean());
      }

      // Reached after every write and after each of the four superclass branches.
      return "";
   }

   @Override
   public void close() throws ErrorCodeException {
      this.core.close();
   }

   @Override
   void flush() throws ErrorCodeException {
      this.core.flush();
   }

   public void setSignatureKey(String key) {
      this.core.setSignatureKey(key);
   }

   public void setEncryptionKey(String key) {
      this.core.setEncryptionKey(key);
   }

   public void setHost(String host) throws ErrorCodeException {
      this.core.setHost(host);
   }

   @Override
   public int getTimeout() {
      return this.core.getTimeout();
   }

   @Override
   public void setTimeout(int timeout) {
      this.core.setTimeout(timeout);
   }

   @Override
   public void onAttribute(String first, String second, boolean flag, long size, String third) {
      if (this.listener != null) {
         this.listener.onAttribute(first, second, flag, size, third);
      }

   }

   @Override
   public void onFinish(int status) {
      if (this.listener != null) {
         this.listener.onFinish(status);
      }

   }

   @Override
   public void onBinary(String name, byte[] data) {
      if (this.listener != null) {
         this.listener.onBinary(name, data);
      }

   }

   @Override
   public void onClose(int code, String message) {
      if (this.listener != null) {
         this.listener.onClose(code, message);
      }

   }

   @Override
   public void onBegin(int count) {
      if (this.listener != null) {
         this.listener.onBegin(count);
      }

   }

   @Override
   public void onDataChunk(int code, long position, int length, byte[] block) {
      if (this.listener != null) {
         this.listener.onDataChunk(code, position, length, block);
      }

   }

   @Override
   public void onMessage(String text) {
      if (this.listener != null) {
         this.listener.onMessage(text);
      }

   }

   @Override
   public void onVerify(byte[] data, String first, String second, String third, boolean[] flags) {
      if (this.listener != null) {
         this.listener.onVerify(data, first, second, third, flags);
      }

   }

   /**
    * Unlike the other delegating setters, this one does nothing when core is null instead of
    * throwing.
    */
   public void setCompression(boolean enabled) throws ErrorCodeException {
      if (this.core != null) {
         this.core.setCompression(enabled);
      }

   }

   @Override
   public void send(Request request) throws ErrorCodeException {
      this.core.send(request);
   }

   public void setRetries(int retries) throws ErrorCodeException {
      this.core.setRetries(retries);
   }
}

package TeldeVo;

public class AS3Client extends MessagingClient implements MessagingEvents, Configurable {
   TransferCore core = null;
   private boolean signing = false;
   private boolean compressed = false;
   private AS3Listener listener = null;

   public AS3Client(Object owner, Object context) {
      super(new MessageSettings(), context);
      // Events are forwarded only when the owner implements AS3Listener; otherwise they are
      // dropped.
      if (owner instanceof AS3Listener) {
         this.listener = (AS3Listener)owner;
      }

      this.core = new TransferCore(this, context);

      try {
         this.core.setCompression(true);
         this.core.setProtocolMode(2);
      } catch (ErrorCodeException e) {
      }

      // These header names make the base client speak AS3 rather than its own defaults.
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

   @Override
   public void onResponseStatus(String name, int status, String text) {
      if (this.listener != null) {
         this.listener.onResponseStatus(name, status, text);
      }

   }

   @Override
   public void onEvent(int code, String text) {
      if (this.listener != null) {
         this.listener.onEvent(code, text);
      }

   }

   @Override
   protected String getSetting(ConfigSetting setting) throws ErrorCodeException {
      // SignatureType and EncryptionType can only be read; writes to them are ignored.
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
         // These four names are handled by the base class, and its result is discarded, so reads
         // return "".
         if (setting.hasName("LogOptions")) {
            super.getSetting(setting);
         } else if (setting.hasName("LogDebug")) {
            super.getSetting(setting);
         } else if (setting.hasName("RequireEncrypt")) {
            super.getSetting(setting);
         } else if (setting.hasName("RequireSign")) {
            super.getSetting(setting);
         } else {
            // Names not listed here go to the core, which returns its own result.
            return this.core.getSetting(setting);
         }
      } else {
         if (setting.isRead()) {
            return "" + this.core.isMaskSensitive();
         }

         this.core.setMaskSensitive(setting.getBoolean());
      }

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
   public void onTransfer(String first, String second, boolean flag, long size, String third) {
      if (this.listener != null) {
         this.listener.onTransfer(first, second, flag, size, third);
      }

   }

   @Override
   public void onStatusCode(int status) {
      if (this.listener != null) {
         this.listener.onStatusCode(status);
      }

   }

   @Override
   public void onBytes(String name, byte[] data) {
      if (this.listener != null) {
         this.listener.onBytes(name, data);
      }

   }

   @Override
   public void onMessage(int code, String message) {
      if (this.listener != null) {
         this.listener.onMessage(code, message);
      }

   }

   @Override
   public void onCount(int count) {
      if (this.listener != null) {
         this.listener.onCount(count);
      }

   }

   @Override
   public void onBlock(int code, long position, int length, byte[] block) {
      if (this.listener != null) {
         this.listener.onBlock(code, position, length, block);
      }

   }

   @Override
   public void onText(String text) {
      if (this.listener != null) {
         this.listener.onText(text);
      }

   }

   @Override
   public void onData(byte[] data, String first, String second, String third, boolean[] flags) {
      if (this.listener != null) {
         this.listener.onData(data, first, second, third, flags);
      }

   }

   public void setCompression(boolean enabled) throws ErrorCodeException {
      // The null check allows calls before core is created.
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

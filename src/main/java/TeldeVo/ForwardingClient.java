/*
 * Wraps a TransferClient, registering itself as the client's event sink, and relays every
 * TransferEvents callback to an optional listener. The constructor loads fixed defaults into the
 * client while its initializing flag is set, then clears the flag. The three command methods
 * submit a Request or read a config option. Each one rethrows a client ErrorCodeException as a new
 * ErrorCodeException.
 */
package TeldeVo;

public class ForwardingClient implements TransferEvents {
   private TransferClient client = null;
   private TransferEvents listener = null;

   public ForwardingClient() {
      this((TransferEvents)null);
   }

   public ForwardingClient(TransferEvents listener) {
      this(listener, (Object)null);
   }

   public ForwardingClient(TransferEvents listener, Object owner) {
      this.listener = listener;

      try {
         // A null owner is replaced by this wrapper, so the client always gets a non-null owner.
         this.client = new TransferClient(this, owner == null ? this : owner);
         // The flag stays true only while the defaults below are applied. If a setter throws, the
         // catch skips the remaining setters, and the flag is still cleared afterwards.
         this.client.initializing = true;
         this.client.setOverwrite(false);
         this.client.setUser("");
         this.client.setPassword("");
         this.client.setRemoteHost("");
         this.client.setLocalDirectory("./");
         this.client.setRemotePort(0);
         this.client.setPassiveMode(false);
         this.client.setRemotePath("");
         this.client.setProxyHost("");
         this.client.setProxyUser("");
         this.client.setProxyPassword("");
         // The only non-empty defaults are a 60 timeout, 3 retries and "./" as the local
         // directory; overwrite and passive mode start false and the port starts at 0.
         this.client.setTimeout(60);
         this.client.setRetryCount(3);
         this.client.setRemoteFile("");
      } catch (ErrorCodeException e) {
      }

      this.client.initializing = false;
   }

   public void sendCommand(String command) {
      try {
         // A single command string becomes a Request; sendRequest instead builds one from a type
         // code and three strings.
         this.client.submit(new Request(command));
      } catch (ErrorCodeException e) {
         // Client errors are passed on in a new ErrorCodeException, which keeps code and message.
         throw new ErrorCodeException(e);
      }
   }

   public void sendRequest(int type, String first, String second, String third) {
      try {
         this.client.submit(new Request(type, first, second, third));
      } catch (ErrorCodeException e) {
         throw new ErrorCodeException(e);
      }
   }

   public String getOption(String option) {
      try {
         // Returns the client's answer for the option name as it is.
         return this.client.config(option);
      } catch (ErrorCodeException e) {
         throw new ErrorCodeException(e);
      }
   }

   /**
    * This and every other on* method are dropped when no listener was given; otherwise their
    * arguments pass through unchanged.
    */
   @Override
   public void onTransferStart(String s1, String s2, String s3, String s4, boolean[] flags, String[] values, boolean[] flags2, int[] numbers, String[] values2) {
      if (this.listener != null) {
         this.listener.onTransferStart(s1, s2, s3, s4, flags, values, flags2, numbers, values2);
      }

   }

   @Override
   public void onProgress(String name, int value) {
      if (this.listener != null) {
         this.listener.onProgress(name, value);
      }

   }

   @Override
   public void onFileInfo(String s1, String s2, String s3, String s4, String s5, int n1, String s6, String[] values, String s7, int n2) {
      if (this.listener != null) {
         this.listener.onFileInfo(s1, s2, s3, s4, s5, n1, s6, values, s7, n2);
      }

   }

   @Override
   public void onDetailedEvent(int code, String s1, String s2, String s3, String s4, String s5, int n, String s6, long size, String s7, boolean[] flags) {
      if (this.listener != null) {
         this.listener.onDetailedEvent(code, s1, s2, s3, s4, s5, n, s6, size, s7, flags);
      }

   }

   @Override
   public void onCode(int code, String text) {
      if (this.listener != null) {
         this.listener.onCode(code, text);
      }

   }

   @Override
   public void onNotice(int code, String first, String second) {
      if (this.listener != null) {
         this.listener.onNotice(code, first, second);
      }

   }

   @Override
   public void onPayload(int code, byte[] data, int length, String text) {
      if (this.listener != null) {
         this.listener.onPayload(code, data, length, text);
      }

   }

   @Override
   public void onRawData(byte[] data, String first, String second, String third, boolean[] flags) {
      if (this.listener != null) {
         this.listener.onRawData(data, first, second, third, flags);
      }

   }

   @Override
   public void onLine(String line) {
      if (this.listener != null) {
         this.listener.onLine(line);
      }

   }

   @Override
   public void onList(int code, String[] values, String s1, String s2, String s3, String s4) {
      if (this.listener != null) {
         this.listener.onList(code, values, s1, s2, s3, s4);
      }

   }

   @Override
   public void onRecord(int code, String s1, String s2, String s3, String s4, String s5, long size, byte[] data) {
      if (this.listener != null) {
         this.listener.onRecord(code, s1, s2, s3, s4, s5, size, data);
      }

   }
}

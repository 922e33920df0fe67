/*
 * Wraps an SshComponent and relays the SshListener callbacks it raises to an optional listener.
 * The constructor creates the component with this forwarder as its listener, applies a fixed set
 * of defaults, and then clears the initializing flag. getValue reads through to the component, and
 * each callback passes its arguments on or does nothing when no listener was given.
 */
package TeldeVo;

public class SshEventForwarder implements SshListener {
   private SshComponent wrapped;
   private SshListener aListener;

   public SshEventForwarder() {
      this((SshListener)null);
   }

   public SshEventForwarder(SshListener listener) {
      this(listener, null);
   }

   /**
    * A null owner makes the forwarder itself the component's owner object. The defaults include
    * comma-separated lists of authentication method, compression and cipher names, each given as
    * one string. An ErrorCodeException raised while they are applied is swallowed, so the
    * remaining defaults are skipped and construction still completes.
    */
   public SshEventForwarder(SshListener listener, Object owner) {
      this.wrapped = null;
      this.aListener = null;
      this.aListener = listener;

      try {
         this.wrapped = new SshComponent(this, owner == null ? this : owner);
         // initializing stays true only while the defaults are applied and is cleared after the
         // block, even if a setter fails.
         this.wrapped.initializing = true;
         this.wrapped.e(false);
         this.wrapped.d("password,publickey");
         this.wrapped.o_(60);
         this.wrapped.b("");
         this.wrapped.h_(22);
         this.wrapped.w("");
         this.wrapped.e("none,zlib");
         this.wrapped.f("aes256-ctr,aes192-ctr,aes128-ctr,3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
      } catch (ErrorCodeException ignored) {
      }

      this.wrapped.initializing = false;
   }

   /**
    * An ErrorCodeException of the component is passed on in a new one, with its code and message.
    */
   public String getValue(String setting) {
      // The setting name is passed to the component unchanged.
      try {
         return this.wrapped.aU(setting);
      } catch (ErrorCodeException e) {
         throw new ErrorCodeException(e);
      }
   }

   @Override
   public void a(String id, int code, String text, int[] numbers, String[] names, String[] values, String[] extras) {
      // A null listener drops the event. The number and string arrays are passed by reference and
      // not copied.
      if (this.aListener != null) {
         this.aListener.a(id, code, text, numbers, names, values, extras);
      }

   }

   @Override
   public void a(String id, int code, boolean[] accept) {
      // The accept array is shared with the caller, so a value the listener stores in it is what
      // the caller reads afterwards. With no listener, the array keeps whatever the caller put
      // there.
      if (this.aListener != null) {
         this.aListener.a(id, code, accept);
      }

   }

   @Override
   public void b(String id, String user, String path, int fileType, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int attributes, String longName, boolean isDirectory, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, fileType, size, owner, group, permissions, accessTime, createTime, modifyTime, flags, attributes, longName, isDirectory, result);
      }

   }

   @Override
   public void a(String id, String user, String path, boolean flag, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, flag, result);
      }

   }

   @Override
   public void b(String id, String user, String path, boolean flag, int[] result) {
      if (this.aListener != null) {
         this.aListener.b(id, user, path, flag, result);
      }

   }

   @Override
   public void a(String id, int code, String message) {
      if (this.aListener != null) {
         this.aListener.a(id, code, message);
      }

   }

   @Override
   public void b(String id, int code, String message) {
      if (this.aListener != null) {
         this.aListener.b(id, code, message);
      }

   }

   @Override
   public void a(String id, String user, String path, String newPath, int[] result) {
      // The old and new path strings are passed on exactly as received.
      if (this.aListener != null) {
         this.aListener.a(id, user, path, newPath, result);
      }

   }

   @Override
   public void a(String id, String user, String path, int mode, int access, int fileType, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int attributes, String longName, String[] extensions, boolean isDirectory, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, mode, access, fileType, size, owner, group, permissions, accessTime, createTime, modifyTime, flags, attributes, longName, extensions, isDirectory, result);
      }

   }

   @Override
   public void a(String id, String user, String handle, long offset, int length, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, handle, offset, length, result);
      }

   }

   @Override
   public void c(String id, String user, String path, boolean flag, int[] result) {
      if (this.aListener != null) {
         this.aListener.c(id, user, path, flag, result);
      }

   }

   @Override
   public void a(String id, String user, String path, String handle, int mode, boolean flag, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, handle, mode, flag, result);
      }

   }

   @Override
   public void a(String id, String user, String path, long value, boolean flag, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, value, flag, result);
      }

   }

   @Override
   public void a(String id, String user, String path, int count, int[] fileTypes, long[] sizes, String[] owners, String[] groups, int[] permissions, long[] accessTimes, long[] createTimes, long[] modifyTimes, int[] flags, int[] attributes, String[] longNames, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, count, fileTypes, sizes, owners, groups, permissions, accessTimes, createTimes, modifyTimes, flags, attributes, longNames, result);
      }

   }

   @Override
   public void a(String id, int code, String name, String value) {
      if (this.aListener != null) {
         this.aListener.a(id, code, name, value);
      }

   }

   @Override
   public void a(String id, String user, String path, int count, String[] names, int[] result) {
      if (this.aListener != null) {
         this.aListener.a(id, user, path, count, names, result);
      }

   }

   @Override
   public void a(String id, String user, String path, int fileType, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int attributes, String longName, boolean isDirectory, int[] result) {
      if (this.aListener != null) {
         this.aListener.b(id, user, path, fileType, size, owner, group, permissions, accessTime, createTime, modifyTime, flags, attributes, longName, isDirectory, result);
      }

   }

   @Override
   public void a(String name, String value) {
      if (this.aListener != null) {
         this.aListener.a(name, value);
      }

   }

   @Override
   public void a(String id, String user, String host, String method, String key, boolean[] accept, boolean[] partial, String[] methods, String[] prompts, String message) {
      if (this.aListener != null) {
         this.aListener.a(id, user, host, method, key, accept, partial, methods, prompts, message);
      }

   }
}

/*
 * Adapts incoming callbacks to an EventListener2 target, sometimes under another method name
 * (onEntry→onTriple, onData→onBlob, onCount→onCode, onBlock→onPacket). Each call is dropped when
 * the target is null. onFlags and onPair are no-ops here.
 */
package TeldeVo;

abstract class BaseListener {
   protected EventListener2 target = null;

   public BaseListener(EventListener2 target) {
      this.target = target;
   }

   /**
    * A subclass can return true to suppress only onStatus, onCount and onBlock. Messages, entries,
    * ranges, data and text still reach a non-null target.
    */
   protected boolean isFiltered() {
      return false;
   }

   public void onStatus(int status) {
      if (this.target != null && !this.isFiltered()) {
         this.target.onStatus(status);
      }

   }

   public void onMessage(int code, String message) {
      if (this.target != null) {
         this.target.onMessage(code, message);
      }

   }

   public void onFlags(int code, int count, boolean[] flags) {
   }

   public void onPair(String first, String second) {
   }

   public void onEntry(int code, String first, String second) {
      if (this.target != null) {
         this.target.onTriple(code, first, second);
      }

   }

   public void onRange(int code, long start, long end, int value) {
      if (this.target != null) {
         this.target.onRange(code, start, end, value);
      }

   }

   public void onData(byte[] data, String first, String second, String third, boolean[] flags) {
      if (this.target != null) {
         this.target.onBlob(data, first, second, third, flags);
      }

   }

   public void onText(String text) {
      if (this.target != null) {
         this.target.onText(text);
      }

   }

   public void onCount(int count) {
      if (this.target != null && !this.isFiltered()) {
         this.target.onCode(count);
      }

   }

   public void onBlock(int code, long position, int length, byte[] block) {
      if (this.target != null && !this.isFiltered()) {
         this.target.onPacket(code, position, length, block);
      }

   }
}

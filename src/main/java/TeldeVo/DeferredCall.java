package TeldeVo;

/**
 * A single-slot holder: each defer call overwrites any call still pending.
 */
class DeferredCall {
  private Dispatcher owner;
  private Object lock;
  private int action;
  private ErrorCodeException target;
  private String selector;
  private Object argOne;
  private Object argTwo;
  private byte[] bytes;
  private String mimeType;
  private String fileName;
  private String text;
  private boolean[] flags;

  /**
   * Creates an object holding at most one deferred call to the owner.
   */
  DeferredCall(Dispatcher owner) {
    this.owner = owner;
    // Shares the owner's lock, so dispatch is serialized with the owner's other synchronized work.
    lock = owner.syncRoot;
  }

  /**
   * Defers a call to handleOpen.
   */
  void deferOpen(ErrorCodeException target) {
    // Action codes run from 2 to 8 and match the cases in invokeDeferred; 0 means idle.
    action = 4;
    this.target = target;
  }

  /**
   * Defers a call to handleNamed.
   */
  void deferNamed(String selector, ErrorCodeException target) {
    action = 7;
    this.selector = selector;
    this.target = target;
  }

  /**
   * Defers a call to handleClose.
   */
  void deferClose(ErrorCodeException target) {
    action = 5;
    this.target = target;
  }

  /**
   * Defers a call to handleBinary.
   */
  void deferBinaryWrite(byte[] bytes, String head, String tail,
      String metadata, boolean[] hashFlags) {
    action = 3;
    this.bytes = bytes;
    this.mimeType = head;
    this.fileName = tail;
    this.text = metadata;
    this.flags = hashFlags;
  }

  /**
   * Defers a call to handleText.
   */
  void deferText(String text) {
    action = 2;
    this.text = text;
  }

  /**
   * Defers a call to handleWithArgs.
   */
  void deferWithArgs(ErrorCodeException target, Object arg1, Object arg2) {
    action = 6;
    this.target = target;
    argOne = arg1;
    argTwo = arg2;
  }

  /**
   * Defers a call to handleDefault.
   */
  void deferDefault(ErrorCodeException target) {
    action = 8;
    this.target = target;
    // Arguments are cleared because handleDefault takes none, and old ones would otherwise stay
    // referenced.
    argOne = null;
    argTwo = null;
  }

  /**
   * Clears the deferred call and dispatches it to the owner, if one was set.
   */
  void invokeDeferred() {
    synchronized (lock) {
      int handle = action;
      // Reset before dispatch, so a handler can defer a new call without it being lost.
      action = 0;
      switch (handle) {
      case 2:
        owner.handleText(text);
        break;
      case 3:
        owner.handleBinary(bytes, mimeType, fileName, text, flags);
        break;
      case 4:
        owner.handleOpen(target);
        break;
      case 5:
        owner.handleClose(target);
        break;
      case 6:
        owner.handleWithArgs(target, argOne, argTwo);
        break;
      case 7:
        owner.handleNamed(selector, target);
        break;
      case 8:
        owner.handleDefault(target);
        break;
      }
      // Waiters are woken even when nothing was pending.
      lock.notifyAll();
    }
  }

  /**
   * Is no call deferred?
   */
  boolean isIdle() {
    return action == 0;
  }
}

package app.ads2;

public interface SuspendAction {
  /**
   * Runs with the caller's continuation and returns its outcome as an Object.
   */
  Object execute(i6.c_2 continuation);
}

/*
 * Single-method action run with a Kotlin continuation, returning an Object.
 */
package app.ads2;

public interface SuspendAction {
  Object execute(kotlin.coroutines.Continuation continuation);
}

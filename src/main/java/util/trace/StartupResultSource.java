/*
 * Declares one operation that maps a stack trace array to a filtered array.
 */
package util.trace;

public interface StartupResultSource {

    StackTraceElement[] filter(StackTraceElement[] trace);
}

/*
 * Strategy that takes stack trace elements and returns a filtered array.
 */
package filter;

public interface StackTraceFilter {
    StackTraceElement[] filterStackTrace(StackTraceElement[] elements);
}

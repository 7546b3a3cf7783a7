/*
 * Supplies the current time as a millisecond timestamp through a single method.
 */
package app.time2;

public interface Clock {
    long timestampMillis();
}

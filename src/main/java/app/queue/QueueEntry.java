/*
 * Plain holder of a key, a value, and a kind defaulting to 0.
 */
package app.queue;

public final class QueueEntry {
    public String key;
    public Object value;
    public int kind = 0;
}

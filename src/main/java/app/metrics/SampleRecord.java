/*
 * Mutable pair of a long timestamp and a float value; both are zero until they are set.
 */
package app.metrics;

public final class SampleRecord {
    public long timestamp;
    public float value;
}

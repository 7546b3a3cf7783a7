/*
 * Immutable pair of two longs, paStartMs and channelEndMs, stored without any order check.
 */
package app.model;

public final class TimeRange {
    public final long paStartMs;

    public final long channelEndMs;

    public TimeRange(long paStartMs, long channelEndMs) {
        super();
        this.paStartMs = paStartMs;
        this.channelEndMs = channelEndMs;
    }

}

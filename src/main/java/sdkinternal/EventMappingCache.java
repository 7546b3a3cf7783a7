/*
 * Holds three hash maps given at construction, with a static instance slot and a static lock
 * object; the three key strings passed to the constructor are not stored.
 */
package sdkinternal;

import java.util.HashMap;

import logging.LogConfig;

public final class EventMappingCache {

    public static EventMappingCache instance;

    public static final LogConfig lock = new LogConfig(17);

    public final HashMap forward;

    public final HashMap reverse;

    public final HashMap counts;

    public EventMappingCache(HashMap forward, HashMap reverse, HashMap counts, String forwardKey, String reverseKey, String countsKey) {
        this.forward = forward;
        this.reverse = reverse;
        this.counts = counts;
    }
}

/*
 * Fills a static int table once, during class initialization. The table is sized to the number of
 * Status constants; slot 0 gets 1 and slot 2 gets 2.
 */
package app.feed.components;

import state.Status;

public abstract class StatusMapping {
    // Lookup table used by switch statements over Status
    public static final int[] statusSwitchMap;

    static {
        int[] map = new int[Status.values().length];
        try {
            Status status = Status.PENDING;
            // Slots that are never assigned stay 0. A NoSuchFieldError from the Status lookup
            // skips only its own assignment.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.PENDING;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        statusSwitchMap = map;
    }
}

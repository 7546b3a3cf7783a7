package app.tracking;

import java.util.Map;

/**
 * Delivers analytics data; TrackingOptions chooses which destinations receive each call.
 */
public interface AnalyticsSender {

    void sendEvents(Map properties,
                    Map userProperties,
                    Map globalProperties,
                    Map destinationOptions,
                    TrackingOptions trackingOptions);

    void sendUserEvent(String identifier,
                       Map properties,
                       Map library,
                       Map context,
                       Map externalIds,
                       Map metadata,
                       TrackingOptions trackingOptions);

    /** Starts the timer of an event; the duration goes with the next event of that name. */
    default void timeEvent(String eventName) {
    }

    /** Sends what the destinations still hold. */
    default void flush() {
    }

    /** Sets the user id that the destinations attach to later calls. */
    default void identify(String userId, TrackingOptions trackingOptions) {
    }
}

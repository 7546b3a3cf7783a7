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
}

/*
 * Sends "Tech Log" tracking events through the shared TrackingManager instance. Each TechLogger
 * builds its own TrackingOptions when constructed.
 */
package aldatro;

import tracking.TrackingUtils;

import app.tracking.TrackingManager;
import app.tracking.TrackingOptions;

import java.util.Map;

public final class TechLogger {
    /**
     * Built once in the constructor as a copy of a freshly made TrackingOptions; sendLog does not
     * read it.
     */
    public final TrackingOptions config;

    public TechLogger() {
        this.config = TrackingOptions.copy(new TrackingOptions(true, true, false, false, 56), false, false, false, 31);
    }

    public static void sendLog(TechLogger techLogger, Map map, TrackingOptions trackingOptions) {
        // Throws NullPointerException when techLogger is null, so a logger is required even though
        // the event uses only map and trackingOptions.
        techLogger.getClass();
        TrackingUtils.logEvent(TrackingManager.INSTANCE, "Tech Log", map, null, null, null, null, trackingOptions, 68);
    }
}

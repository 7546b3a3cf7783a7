/*
 * Defines one config key, "tracking_disabled_destinations", whose default is a String. All
 * instances are equal and hash alike. toString gives a constant label that differs from the key
 * string.
 */
package app.remoteconfig;

public final class DisabledTrackingDestinationsKey extends BaseConfigKey {
    public static final DisabledTrackingDestinationsKey disabledTrackingDestinations = new DisabledTrackingDestinationsKey("", "tracking_disabled_destinations");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisabledTrackingDestinationsKey)) {
            return false;
        }
        // Any object of this class counts as equal, whatever key or default it was built with.
        return true;
    }

    @Override
    public final int hashCode() {
        return -547649990;
    }

    @Override
    public final String toString() {
        return "DISABLED_TRACKING_DESTINATIONS";
    }

    public DisabledTrackingDestinationsKey(Object obj, String str) {
        super(obj, str);
    }
}

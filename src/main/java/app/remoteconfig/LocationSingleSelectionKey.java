/*
 * Defines one config key, "location_singleSelectionExperiment", with the default Boolean.TRUE.
 * equals treats any two instances as equal, regardless of their key or default. hashCode is a
 * constant, and toString returns a fixed label instead of the key string.
 */
package app.remoteconfig;

public final class LocationSingleSelectionKey extends BaseConfigKey {
    public static final LocationSingleSelectionKey locationSingleSelectionExperiment = new LocationSingleSelectionKey(Boolean.TRUE, "location_singleSelectionExperiment");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationSingleSelectionKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1598237645;
    }

    @Override
    public final String toString() {
        return "LOCATION_SINGLE_SELECTION_EXPERIMENT";
    }

    public LocationSingleSelectionKey(Object obj, String str) {
        super(obj, str);
    }
}

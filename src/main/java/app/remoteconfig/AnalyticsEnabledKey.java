/*
 * Defines one remote config key, "eventAPIEnabled", with the default Boolean.TRUE. Every instance
 * of the class is equal to every other and shares one fixed hash code.
 */
package app.remoteconfig;

public final class AnalyticsEnabledKey extends BaseConfigKey {
    public static final AnalyticsEnabledKey analyticsEnabled = new AnalyticsEnabledKey(Boolean.TRUE, "eventAPIEnabled");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEnabledKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -832002470;
    }

    @Override
    public final String toString() {
        // The label returned here differs from the key string that getKey() returns.
        return "IS_NEWSAPP_ANALYTICS_ENABLED";
    }

    public AnalyticsEnabledKey(Object obj, String str) {
        super(obj, str);
    }
}

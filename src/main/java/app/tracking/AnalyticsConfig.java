/*
 * Stateless value type: every instance equals every other, hashCode returns one constant to match,
 * and toString returns fixed text.
 */
package app.tracking;

public final class AnalyticsConfig {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof AnalyticsConfig;
    }

    @Override
    public final int hashCode() {
        return 372329326;
    }

    @Override
    public final String toString() {
        return "BhaskarAnalyticsConfig(baseUrl=events-prod.analytics.example, writeKey=YOUR_WRITE_KEY)";
    }

}

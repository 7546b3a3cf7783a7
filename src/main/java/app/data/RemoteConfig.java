/*
 * Takes a one-time snapshot of four settings read from FeatureResolver. The fields are final and
 * set only in the constructor, so an existing instance never sees later resolver changes.
 */
package app.data;

import app.features2.FeatureResolver;

import app.remoteconfig.AppConfigKey;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteConfig {
    public final String endpoint;
    public final long timeoutMillis;
    public final long cacheDurationMillis;
    public final long retryDelayMillis;

    public RemoteConfig() {
        CopyOnWriteArrayList entries = FeatureResolver.INSTANCE.getResolvers();
        endpoint = (String) FeatureResolver.INSTANCE.resolve(AppConfigKey.autostartFile);
        // Each numeric setting is cast to Number and widened with longValue, so both an Integer
        // and a Long value work. A value that is not numeric throws ClassCastException.
        timeoutMillis = ((Number) FeatureResolver.INSTANCE.resolve(AppConfigKey.autostartFirstSessionMinutes)).longValue();
        cacheDurationMillis = ((Number) FeatureResolver.INSTANCE.resolve(AppConfigKey.autostartNextSessionDays)).longValue();
        retryDelayMillis = ((Number) FeatureResolver.INSTANCE.resolve(AppConfigKey.autostartDisplayCount)).longValue();
    }
}

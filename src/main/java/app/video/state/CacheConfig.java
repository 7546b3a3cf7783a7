/*
 * Reads two remote-configured minute thresholds once, at construction, and keeps them in
 * milliseconds.
 */
package app.video.state;

import app.features2.FeatureResolver;
import app.remoteconfig.MiscConfigKey;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CacheConfig {
    public final long cacheDurationMillis;
    public final long staleDurationMillis;

    public CacheConfig() {
        CopyOnWriteArrayList copyOnWriteArrayList = FeatureResolver.INSTANCE.getResolvers();
        // Converts minutes to milliseconds: a resolved value of 5 becomes 5 * 60000 = 300000.
        this.cacheDurationMillis = ((Number) FeatureResolver.resolve(MiscConfigKey.videoFeedPrefetchThresholdInMin)).longValue() * 60000;
        this.staleDurationMillis = ((Number) FeatureResolver.resolve(MiscConfigKey.videoFeedAutoRefreshThresholdInMin)).longValue() * 60000;
    }
}

/*
 * Holds four more config keys. Unlike the single-key classes, it keeps Object's identity-based
 * equals and hashCode.
 */
package app.remoteconfig;

public final class MiscConfigKey extends BaseConfigKey {

    /**
     * This default is the String "false", while the revision and threshold defaults are Long
     * values.
     */
    public static final MiscConfigKey hybSubs = new MiscConfigKey("false", "hybSubs");

    public static final MiscConfigKey cityOrderRevisionVersion = new MiscConfigKey(0L, "userPref_cityOrderRevisionVersion");

    public static final MiscConfigKey videoFeedPrefetchThresholdInMin = new MiscConfigKey(15L, "videoFeed_prefetchThresholdInMin");

    public static final MiscConfigKey videoFeedAutoRefreshThresholdInMin = new MiscConfigKey(30L, "videoFeed_autoRefreshThresholdInMin");

    public MiscConfigKey(Object obj, String str) {
        super(obj, str);
    }
}

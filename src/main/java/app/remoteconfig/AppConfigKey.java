/*
 * Collects most of the app's remote config keys as shared constants. Each constant pairs a default
 * value with the key string it is read by. The type of the default varies: Long for counts and
 * thresholds, Boolean for switches, and String for variants and payloads. The class does not
 * override equals or hashCode, so keys compare by object identity. Aliases that point at the same
 * constant therefore read one stored value.
 */
package app.remoteconfig;

public final class AppConfigKey extends BaseConfigKey {

    /**
     * Numeric defaults are Long literals such as 5L rather than int. Code that casts the default
     * must expect a Long.
     */
    public static final AppConfigKey adsCacheCount = new AppConfigKey(5L, "ads_cacheCount");

    public static final AppConfigKey adCampaignName = new AppConfigKey("default", "ad_campaign_name");

    public static final AppConfigKey autostartDisplayCount = new AppConfigKey(4L, "autostart_displayCount");

    public static final AppConfigKey autostartFile = new AppConfigKey("v1", "autostart_file");

    public static final AppConfigKey autostartFirstSessionMinutes = new AppConfigKey(1L, "autostart_firstSessionMinutes");

    public static final AppConfigKey autostartNextSessionDays = new AppConfigKey(7L, "autostart_nextSessionDays");

    public static final AppConfigKey blogAutoRefreshThresholdInSec = new AppConfigKey(30L, "blog_autoRefreshThresholdInSec");

    public static final AppConfigKey contentFeedbackQuestionsFile = new AppConfigKey("v1", "contentFeedback_questionsFile");

    /**
     * The primitive false is autoboxed to Boolean.FALSE before it reaches the Object parameter.
     */
    public static final AppConfigKey cliCustomNotiV2 = new AppConfigKey(false, "cliCustomNotiV2");

    public static final AppConfigKey featureDarkmode = new AppConfigKey(true, "feature.darkmode");

    public static final AppConfigKey deprioritizeContentEnable = new AppConfigKey(true, "deprioritize_content_enable");

    public static final AppConfigKey deviceApplogIntervalInDays = new AppConfigKey(28L, "deviceApplog_intervalInDays");

    /**
     * Unlike the Boolean switches, this default is the String "false". A reader casting it to
     * Boolean would fail.
     */
    public static final AppConfigKey hybDigitalPaywall = new AppConfigKey("false", "hybDigitalPaywall");

    public static final AppConfigKey dummyA = new AppConfigKey("a1", "dummy_A");

    public static final AppConfigKey dummyB = new AppConfigKey("b1", "dummy_B");

    public static final AppConfigKey USER_STATE = new AppConfigKey("", "user_state");

    public static final AppConfigKey SUBSCRIPTION_CAMPAIGN = new AppConfigKey("", "subscription_campaign");

    public static final AppConfigKey isEpaperScreenShotDisabled = new AppConfigKey(true, "isEpaperScreenShotDisabled");

    /**
     * The feed prefetches after 15 minutes but auto-refreshes only after 30. The prefetch
     * threshold is the smaller of the two.
     */
    public static final AppConfigKey newsFeedPrefetchThresholdInMin = new AppConfigKey(15L, "newsFeed_prefetchThresholdInMin");

    public static final AppConfigKey newsFeedAutoRefreshThresholdInMin = new AppConfigKey(30L, "newsFeed_autoRefreshThresholdInMin");

    public static final AppConfigKey homeHideVideoTab = new AppConfigKey(false, "home_hideVideoTab");

    /**
     * 168 hours is 7 days (168 / 24).
     */
    public static final AppConfigKey http11FallbackThresholdInHours = new AppConfigKey(168L, "http_1_1_fallback_threshold_in_hours");

    public static final AppConfigKey inAppUpdateIntervalInDays = new AppConfigKey(1L, "inAppUpdate_intervalInDays");

    public static final AppConfigKey inAppUpdateType = new AppConfigKey("none", "inAppUpdate_type");

    public static final AppConfigKey isFirebasePerformanceEnabled = new AppConfigKey(false, "isFirebasePerformanceEnabled");

    public static final AppConfigKey newsFeedLiveblogPrefetchThresholdInMin = new AppConfigKey(5L, "newsFeed_liveblog_prefetchThresholdInMin");

    public static final AppConfigKey hybLocation = new AppConfigKey("default", "hybLocation");

    public static final AppConfigKey cliLsv = new AppConfigKey("control", "cliLSV");

    public static final AppConfigKey nextArticleRefreshThresholdInMin = new AppConfigKey(30L, "nextArticle_refreshThresholdInMin");

    /**
     * The default is a JSON object held as one String. Its "urls" array lists six endpoints, and
     * callers must parse it before use.
     */
    public static final AppConfigKey techTrackingNonDbApiUrlsString = new AppConfigKey("{\"urls\": [\"https://api.postalpincode.in/pincode/243724\",\"https://api.mfapi.in/mf/105156\",\"https://api.mfapi.in/mf/104988\",\"https://api.postalpincode.in/pincode/201001\",\"https://api.postalpincode.in/pincode/110074\",\"https://api.postalpincode.in/pincode/201009\"]}", "techTracking_nonDbApiUrlsString");

    public static final AppConfigKey notificationCollapsedShareIcon = new AppConfigKey(1L, "notification_collapsedShareIcon");

    public static final AppConfigKey isRewardEnable = new AppConfigKey(false, "isRewardEnable");

    // The names the article detail screen reads these keys by: its paywall plans experiment (read as
    // a String; "control" shows no plans) and the read mark on scrolling, which serves the
    // deprioritising of read content.
    public static final AppConfigKey PAYWALL_PLANS_VARIANT = new AppConfigKey("control", "paywall_plans_variant");
    /**
     * This is the same object as deprioritizeContentEnable, not a copy. Changing either one
     * changes both.
     */
    public static final AppConfigKey MARK_STORY_READ_ENABLED = deprioritizeContentEnable;

    /** Watched videos are recorded (and the video feed reordered) under the same switch as deprioritized content. */
    public static final AppConfigKey VIDEO_VIEW_TRACKING = deprioritizeContentEnable;
    // The article detail screen's payment flow ("checkout" pays in place, any other value opens
    // the offer screen), the recycled view pool size of its polls (5, the RecyclerView default)
    // and whether its shares leave the article image out.
    public static final AppConfigKey PAYWALL_FLOW = new AppConfigKey("offer", "paywall_flow");
    /**
     * Like the other numeric keys, the pool size is a Long, so it must be narrowed to int wherever
     * an int is required.
     */
    public static final AppConfigKey POLL_RECYCLER_POOL_SIZE = new AppConfigKey(5L, "poll_recyclerPoolSize");
    public static final AppConfigKey DISABLE_SHARE_IMAGE = new AppConfigKey(false, "disable_share_image");

    /**
     * The default comes first and the key string second, which is the reverse of TestConfigKey's
     * constructor.
     */
    public AppConfigKey(Object obj, String str) {
        super(obj, str);
    }
}

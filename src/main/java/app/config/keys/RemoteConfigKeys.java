/*
 * Registry of remote configuration keys. Each static field wraps one setting's string name in a
 * key class named for its value kind: IntKey, LongKey, StringKey, BooleanKey or FloatKey. All
 * fields are built once when the class initializes. Several later fields reuse earlier instances
 * under second names, so the same key object is reachable two ways.
 */
package app.config.keys;

/**
 * Declared abstract and given only static fields, so it is used through the class name and nothing
 * here needs an instance of it.
 */
public abstract class RemoteConfigKeys {
    /**
     * Here and in several other places the field name and its string differ. The string passed to
     * the constructor is what the key object holds, so renaming a field leaves that string
     * unchanged, while editing the string changes the key.
     */
    public static final IntKey notTrayLimit = new IntKey("notTrayLmt");
    public static final IntKey notDbLimit = new IntKey("notDbLmt");
    public static final StringKey dbAppUrl = new StringKey("dbAppUrl");
    public static final StringKey newsShareTemplate = new StringKey("newsShareTemplate");
    public static final StringKey videoShareTemplate = new StringKey("videoShareTemplate");
    public static final StringKey newsShareEmailSubject = new StringKey("newsShareEmailSubject");
    public static final StringKey epaperShareTemplate = new StringKey("epaperShareTemplate");
    public static final StringKey inviteFriendsTemplate = new StringKey("inviteFriendsTemplate");
    public static final StringKey scoreCardShareTemplate = new StringKey("scoreCardShareTemplate");
    public static final StringKey inviteFriendSubject = new StringKey("inviteFriendSubject");
    /**
     * These feed thresholds are LongKey values. The unit appears only as a suffix in the string
     * (InMin), and the key type itself carries no unit.
     */
    public static final LongKey newsFeedPrefetchThresholdInMin = new LongKey("newsFeed_prefetchThresholdInMin");
    public static final LongKey newsFeedAutoRefreshThresholdInMin = new LongKey("newsFeed_autoRefreshThresholdInMin");
    public static final LongKey videoFeedPrefetchThresholdInMin = new LongKey("videoFeed_prefetchThresholdInMin");
    public static final LongKey videoFeedAutoRefreshThresholdInMin = new LongKey("videoFeed_autoRefreshThresholdInMin");
    public static final IntKey epaperBelveVanVersion = new IntKey("epaperBelveVanVersion");
    public static final StringKey inAppUpdateType = new StringKey("inAppUpdate_type");
    public static final LongKey inAppUpdateIntervalInDays = new LongKey("inAppUpdate_intervalInDays");
    public static final BooleanKey homeHideVideoTab = new BooleanKey("home_hideVideoTab");
    public static final LongKey nextArticleRefreshThresholdInMin = new LongKey("nextArticle_refreshThresholdInMin");
    public static final StringKey contentFeedbackQuestionsFile = new StringKey("contentFeedback_questionsFile");
    public static final StringKey autostartFile = new StringKey("autostart_file");
    /**
     * The three autostart keys are all LongKey, but their strings name minutes, a count and days,
     * so each needs its own handling by the reader.
     */
    public static final LongKey autostartFirstSessionMinutes = new LongKey("autostart_firstSessionMinutes");
    public static final LongKey autostartDisplayCount = new LongKey("autostart_displayCount");
    public static final LongKey autostartNextSessionDays = new LongKey("autostart_nextSessionDays");
    public static final LongKey notificationsSystemNotifTrackThreshold = new LongKey("notifications_systemNotifTrackThreshold");
    public static final LongKey deviceApplogIntervalInDays = new LongKey("deviceApplog_intervalInDays");
    public static final LongKey notificationCollapsedShareIcon = new LongKey("notification_collapsedShareIcon");
    public static final BooleanKey shareSmartUrl = new BooleanKey("share_smartUrl");
    public static final StringKey shareWatermarkTitle = new StringKey("share_watermarkTitle");
    public static final StringKey shareWatermarkSubtitle = new StringKey("share_watermarkSubtitle");
    public static final StringKey activityFeedFriendComment = new StringKey("activityFeed_friend_comment");
    public static final StringKey activityFeedFriendLike = new StringKey("activityFeed_friend_like");
    /**
     * This key and the next are used again at the bottom as aliases with different names, so
     * changing them changes those aliases too.
     */
    public static final LongKey articleShareNudgeTimeSpent = new LongKey("article_share_nudge_time_spent");
    public static final LongKey articleShareNudgeScrollDepth = new LongKey("article_share_nudge_scroll_depth");
    /**
     * This is the only FloatKey in the class.
     */
    public static final FloatKey impressionLogMinVisibleHeight = new FloatKey("impression_log_min_visible_height");
    /**
     * Its string says milliseconds, while other time keys here say minutes, seconds, hours or
     * days, so the suffix has to be checked key by key.
     */
    public static final LongKey impressionLogMinVisibleTimeMs = new LongKey("impression_log_min_visible_time_ms");
    /**
     * Despite its upper-case name, it is built just like its neighbours and differs only by the
     * string userConfig_flagEnabled.
     */
    public static final BooleanKey USER_CONFIG_FLAG_ENABLED = new BooleanKey("userConfig_flagEnabled");
    public static final IntKey configIntervalMin = new IntKey("config_interval_min");
    public static final LongKey notificationAutoRefreshTimeInMin = new LongKey("notification_autoRefreshTimeInMin");
    public static final BooleanKey hideNewspaperSubscription = new BooleanKey("hide_newspaper_subscription");
    public static final BooleanKey isRewardEnable = new BooleanKey("isRewardEnable");
    public static final IntKey referralLinkFetchTrySessionCount = new IntKey("referralLinkFetchTrySessionCount");
    public static final IntKey countryCodeVersion = new IntKey("countryCodeVersion");
    /**
     * The string puts this threshold in milliseconds, unlike the minute-based feed thresholds
     * above.
     */
    public static final LongKey nonSubscribedVideoThresholdInMillis = new LongKey("nonSubscribedVideoThresholdInMillis");
    public static final BooleanKey newsVideoIconPositionFlag = new BooleanKey("news_videoIconPositionFlag");
    public static final BooleanKey deprioritizeContentEnable = new BooleanKey("deprioritize_content_enable");
    /**
     * The same object is also exposed below as READ_SCROLL_QUALIFY_PERCENTAGE.
     */
    public static final IntKey deprioritizedArticleReadScrollPercentage = new IntKey("deprioritized_article_read_scroll_percentage");
    /**
     * This threshold is in seconds according to its string, while the key just above it is an
     * IntKey percentage.
     */
    public static final LongKey deprioritizedVideoWatchedDurationThresholdInSec = new LongKey("deprioritized_video_watched_duration_threshold_in_sec");
    public static final StringKey seriesShareTemplate = new StringKey("seriesShareTemplate");
    public static final StringKey trendingTopicShareTemplate = new StringKey("trendingTopicShareTemplate");
    public static final StringKey videoGalleryImageShareWithoutStoryTemplate = new StringKey("videoGallery_imageShareWithoutStoryTemplate");
    public static final IntKey imageStoryAutoTimer = new IntKey("image_story_auto_timer");
    /**
     * The string name says JSON, but the key is an ordinary StringKey, and no parsing is tied to
     * it here.
     */
    public static final StringKey notificationBannerNeverJson = new StringKey("notification_banner_never_json");
    public static final StringKey notificationBannerRescindedJson = new StringKey("notification_banner_rescinded_json");
    /**
     * The batch count is an IntKey, while its companion batch period on the next line is a LongKey
     * in hours.
     */
    public static final IntKey notificationTrackingBatchCount = new IntKey("notification_tracking_batch_count");
    public static final LongKey notificationTrackingBatchHours = new LongKey("notification_tracking_batch_hours");
    public static final BooleanKey notificationOldTrackingEnable = new BooleanKey("notification_old_tracking_enable");
    public static final LongKey newsFeedLiveblogPrefetchThresholdInMin = new LongKey("newsFeed_liveblog_prefetchThresholdInMin");
    /**
     * Seconds here, while the liveblog prefetch threshold above is in minutes.
     */
    public static final LongKey blogAutoRefreshThresholdInSec = new LongKey("blog_autoRefreshThresholdInSec");
    public static final LongKey adsCacheCount = new LongKey("ads_cacheCount");
    public static final LongKey adsViewAnimation = new LongKey("ads_viewAnimation");
    public static final StringKey delayedNotificationTitle = new StringKey("delayed_notification_title");
    public static final StringKey delayedNotificationSubtitle = new StringKey("delayed_notification_subtitle");
    public static final LongKey delayedNotificationTtlInHour = new LongKey("delayed_notification_ttl_in_hour");
    public static final BooleanKey deeplinkNewBranchDomainEnable = new BooleanKey("deeplink_newBranchDomainEnable");
    public static final BooleanKey videoDownloadEnabled = new BooleanKey("videoDownloadEnabled");
    /**
     * The epaper cache expiry is in hours, but the general cache expiry a few lines below is in
     * days.
     */
    public static final LongKey epaperCacheExpiredTimeInHours = new LongKey("epaper_cacheExpiredTimeInHours");
    public static final StringKey blockerScreenMetaData = new StringKey("blocker_screen_meta_data");
    public static final BooleanKey blockerScreenEnabled = new BooleanKey("blocker_screen_enabled");
    public static final LongKey cacheExpiredTimeInDays = new LongKey("cache_ExpiredTimeInDays");
    public static final StringKey techLogsDbIds = new StringKey("techLogs_dbIds");
    public static final BooleanKey techLogsEnabled = new BooleanKey("techLogs_enabled");
    public static final LongKey imageOptionsSizeLarge = new LongKey("imageOptions_sizeLarge");
    /**
     * Field name and string diverge here: IMAGE_LOADER_CONFIG holds imageLoader_memoryCacheSize.
     */
    public static final LongKey IMAGE_LOADER_CONFIG = new LongKey("imageLoader_memoryCacheSize");
    /**
     * Unlike imageOptionsSizeLarge above, which is a LongKey, this size setting is a StringKey.
     */
    public static final StringKey imageOptionsSizeFull = new StringKey("imageOptions_sizeFull");
    public static final StringKey devModeVerificationCode = new StringKey("dev_mode_verification_code");
    public static final BooleanKey locationSingleSelectionExperiment = new BooleanKey("location_singleSelectionExperiment");
    public static final StringKey gamesMainUrl = new StringKey("games_main_url");
    // The names the home feed's toolbar and share code read these keys by.
    public static final StringKey GAMES_URL = gamesMainUrl;
    /**
     * Aliases are declared after dbAppUrl, inviteFriendsTemplate and gamesMainUrl, so those
     * objects already exist when each alias is assigned. Moving an alias above its source would
     * not compile, because Java rejects a simple-name forward reference in a static initializer.
     */
    public static final StringKey APP_URL = dbAppUrl;
    public static final StringKey INVITE_FRIENDS_TEXT = inviteFriendsTemplate;
    /**
     * A key of its own placed between the alias groups, not an alias.
     */
    public static final StringKey trackingDisabledDestinations = new StringKey("tracking_disabled_destinations");
    public static final BooleanKey persistentWidgetShimmerEnabled = new BooleanKey("persistentWidget_shimmerEnabled");
    // The names the article detail screen reads these keys by.
    public static final IntKey READ_SCROLL_QUALIFY_PERCENTAGE = deprioritizedArticleReadScrollPercentage;
    /**
     * An alias of the LongKey articleShareNudgeScrollDepth, so its type stays LongKey even though
     * the name says percentage, unlike the IntKey percentage alias above.
     */
    public static final LongKey SHARE_NUDGE_SCROLL_PERCENTAGE = articleShareNudgeScrollDepth;
    /**
     * Aliases articleShareNudgeTimeSpent. The key string names no unit, so seconds appears only in
     * this field's name.
     */
    public static final LongKey SHARE_NUDGE_TIME_SPENT_SECONDS = articleShareNudgeTimeSpent;
}

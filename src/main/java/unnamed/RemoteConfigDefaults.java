/*
 * Builds one fixed map from remote config key to in-app default value. The map is filled once when
 * the class is initialized and is readable only through values. Each value's boxed type is what a
 * reader gets back: Boolean for flags, Long for most numbers and String for text and JSON, with
 * one Float and one Integer among them.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The in-app remote config defaults (generated from the defaults XML in the app this code comes
 * from; that XML is not here). Listed: the keys Remote Config serves, each with the value of
 * DefaultFeatureFlagProvider's table (without them the Remote Config provider, which answers
 * those keys first, would give 0, false or ""), and the keys read as numbers with no default
 * elsewhere: imageLoader_memoryCacheSize 0 (ImageLoaderBuilder keeps Glide's own memory cache for
 * 0 or less), impression_log_min_visible_time_ms 1000 and impression_log_min_visible_height 50
 * (ViewTracker: an item counts as seen once at least 50 percent of it shows for one second),
 * notifications_systemNotifTrackThreshold 24 (hours).
 */
public final class RemoteConfigDefaults {

    /**
     * Unmodifiable view of the map built below; put or remove on it throws
     * UnsupportedOperationException, and values come back as Object, so each reader casts to the
     * type stored for its key.
     */
    public static final Map<String, Object> values;

    static {
        // A HashMap keeps no insertion order, so iterating values follows hashing, not the order
        // written here; a key put twice would keep only its last value.
        Map<String, Object> defaults = new HashMap<>();
        // The keys Remote Config serves (FirebaseFeatureFlagProvider.isSupported), with the values of
        // the Default provider's table.
        defaults.put("feature.darkmode", false);
        // Whole numbers carry the L suffix so they box as Long.
        defaults.put("newsFeed_prefetchThresholdInMin", 15L);
        defaults.put("newsFeed_autoRefreshThresholdInMin", 30L);
        defaults.put("videoFeed_prefetchThresholdInMin", 15L);
        defaults.put("videoFeed_autoRefreshThresholdInMin", 30L);
        defaults.put("inAppUpdate_type", "none");
        defaults.put("inAppUpdate_intervalInDays", 1L);
        defaults.put("home_hideVideoTab", false);
        defaults.put("nextArticle_refreshThresholdInMin", 30L);
        defaults.put("contentFeedback_questionsFile", "v1");
        defaults.put("autostart_file", "v1");
        defaults.put("autostart_firstSessionMinutes", 1L);
        defaults.put("autostart_displayCount", 4L);
        defaults.put("autostart_nextSessionDays", 7L);
        defaults.put("deviceApplog_intervalInDays", 28L);
        defaults.put("notification_collapsedShareIcon", 1L);
        defaults.put("isRewardEnable", false);
        defaults.put("http_1_1_fallback_threshold_in_hours", 168L);
        defaults.put("deprioritize_content_enable", true);
        // A JSON object whose urls array lists endpoints; the whole object is one String, so a
        // reader parses it itself.
        defaults.put("techTracking_nonDbApiUrlsString", "{\"urls\": [\"https://api.postalpincode.in/pincode/243724\",\"https://api.mfapi.in/mf/105156\",\"https://api.mfapi.in/mf/104988\",\"https://api.postalpincode.in/pincode/201001\",\"https://api.postalpincode.in/pincode/110074\",\"https://api.postalpincode.in/pincode/201009\"]}");
        defaults.put("blog_autoRefreshThresholdInSec", 30L);
        defaults.put("newsFeed_liveblog_prefetchThresholdInMin", 5L);
        defaults.put("userPref_cityOrderRevisionVersion", 0L);
        // The version of the country code list (the login's country list refetches when it is newer than
        // the stored one): value named by no file, 0, so the list is fetched once and then kept.
        defaults.put("countryCodeVersion", 0L);
        defaults.put("ads_cacheCount", 5L);
        defaults.put("isFirebasePerformanceEnabled", false);
        defaults.put("imageOptions_sizeLarge", 1080L);
        defaults.put("imageOptions_sizeFull", "L");
        defaults.put("location_singleSelectionExperiment", true);
        defaults.put("tracking_disabled_destinations", "");
        // Read as numbers at the start and by the impression tracker.
        defaults.put("imageLoader_memoryCacheSize", 0L);
        defaults.put("impression_log_min_visible_time_ms", 1000L);
        // Boxed as Float because of the f suffix; a reader that needs it as another number type
        // has to go through Number.
        defaults.put("impression_log_min_visible_height", 50f);
        // Hours between two checks of the notification settings (NotificationSettingsTracker; its
        // comment takes 24 hours as the example).
        defaults.put("notifications_systemNotifTrackThreshold", 24L);
        // The article detail screen: 0 turns the share nudge off (its time and scroll triggers both
        // take zero as off); an article counts as read once scrolled to its end.
        defaults.put("article_share_nudge_time_spent", 0L);
        defaults.put("article_share_nudge_scroll_depth", 0L);
        // Boxed as Integer, since the literal has no L suffix, unlike the Long values around it.
        defaults.put("deprioritized_article_read_scroll_percentage", 100);
        // Shares link the item as it is (its own image) unless remote config turns smart URLs on.
        defaults.put("share_smartUrl", false);
        // The play icon sits on the image's corner unless remote config moves it to the middle.
        defaults.put("news_videoIconPositionFlag", false);
        // Feed ad slots show without animation (AdsViewHolder animates only for 1) unless remote config
        // sets it; the feed reads it as a number when its list is built.
        defaults.put("ads_viewAnimation", 0L);
        // The home feed's notification permission prompt (never given / rescinded) is read as JSON and
        // decoded whenever the permission is missing; in the app it shows only when remote config sends
        // one: the in-app value is the prompt turned off (NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT).
        defaults.put("notification_banner_never_json", "{\"bannerTitle\":\"\",\"ctaTitle\":\"\",\"sessionCount\":0,\"isEnabled\":false}");
        // Same JSON text as the never key above; the two are separate keys, so each can be given
        // its own value.
        defaults.put("notification_banner_rescinded_json", "{\"bannerTitle\":\"\",\"ctaTitle\":\"\",\"sessionCount\":0,\"isEnabled\":false}");
        // Read as a number when DeleteEpaperImageFilesWorker is created (its cleanup use case): without
        // a value the worker cannot be built. Value named by no file: epaper files a day old are removed.
        defaults.put("epaper_cacheExpiredTimeInHours", 24L);
        // The time each image of an image story shows before its progress bar moves on, read as a
        // number when a story loads (ImageStoryObserver): value named by no file; LoaderView's own
        // default bar duration, 2000 ms.
        defaults.put("image_story_auto_timer", 2000L);
        // How far (ms) a video preview plays before a user without a subscription is asked about one,
        // read as a number when the preview starts (MediaPreviewVideoFragment): value named by no file,
        // 30 seconds.
        defaults.put("nonSubscribedVideoThresholdInMillis", 30000L);
        // Read as a number and a boolean when the video tab builds its rows (VideoFeedFragment): without a
        // value the tab cannot open. Values named by no file: those Firebase Remote Config gives a key that
        // has no value (0 and false).
        defaults.put("deprioritized_video_watched_duration_threshold_in_sec", 0L);
        defaults.put("videoDownloadEnabled", false);
        // Read as a boolean for every push the app shows (NotificationDeliveryTracker): without a value
        // the delivery tracking stops there. Value named by no file: the immediate "old" delivery
        // event stays off (the delayed notification, id 10001, still sends it); the batch tracking runs.
        defaults.put("notification_old_tracking_enable", false);
        // Only this wrapper is published; the HashMap stays local to the initializer, so the map
        // cannot change after class initialization.
        values = Collections.unmodifiableMap(defaults);
    }

    /**
     * Private so the class cannot be instantiated; all it offers is the static values.
     */
    private RemoteConfigDefaults() {
    }
}

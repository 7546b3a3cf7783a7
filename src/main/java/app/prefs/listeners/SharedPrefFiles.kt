/*
 * Names every preferences file the stores open, mapping each constant to the file name given to
 * the platform. fileName is a JVM field, so Java code reads it directly.
 */
package app.prefs.listeners

/** The shared-preference files of the app; each store is bound to one of them. */
enum class SharedPrefFiles(@JvmField val fileName: String) {
    /**
     * Changing any fileName points its store at a different, empty file, and existing values stay
     * behind in the old one.
     */
    DEFAULT("com.valbeto_preferences"),
    ENCRYPTED("encrypted_preferences"),
    USER_CONFIG("user_config_preferences"),
    LOCATION_PREF("location_preferences"),
    LOGIN_PREF("login_preferences"),
    MIGRATION_TRACKING_PREF("migration_tracking_preferences"),
    MIGRATED_PREF("migrated_preferences"),
    ON_BOARDING("onboarding_preferences"),
    VIDEO_OFFERING("video_offering_preferences"),
    APP_RATING("app_rating_preferences"),
    SUBSCRIPTION_PREF("subscription_preferences"),
    APP_THEME("app_theme_preferences"),
    VIDEO_DETAIL("video_detail_preferences"),
    HOME_PREF("home_preferences"),
    NOTIFICATION_CENTER_NEWS("notification_center_news_preferences"),
    RALMETO_PREF("ralmeto_preferences"),
    REWARD_PREF("reward_preferences"),
    CONTENT_FEEDBACK("content_feedback_preferences"),
    VIDEO_FEED("video_feed_preferences"),
    EPAPER("epaper_preferences"),
    FTUE("ftue_preferences"),
    NOTIFICATION_BANNER_PROMPT("notification_banner_prompt_preferences"),
    NOTIFICATION_PREF("notification_preferences"),
}

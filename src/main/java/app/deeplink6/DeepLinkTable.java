package app.deeplink6;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Declares no instance fields. Every value lives in static fields, so all instances, including
 * INSTANCE, see the same table.
 */
public final class DeepLinkTable {

    /**
     * Shared instance, referenced by DeepLinks.Companion.
     */
    public static final DeepLinkTable INSTANCE = new DeepLinkTable();

    public static final java.util.Map<String, String> routes = MapsKt.mapOf(
        // Feed-related routes
        new Pair("newsfeed", "newsapp://newsfeed/"),
        new Pair("newsfeed-category", "newsapp://newsfeed/category/"),
        new Pair("newsfeed-sub-category", "newsapp://newsfeed/sub/category/"),
        new Pair("news-detail", "newsapp://news/detail/"),

        // Video-related routes
        new Pair("videofeed", "newsapp://videofeed/"),
        new Pair("videofeed-story", "newsapp://videofeed/story/"),
        new Pair("video-summary", "newsapp://video/summary/"),

        // Profile and explore routes
        new Pair("profile", "newsapp://profile/"),
        new Pair("explore", "newsapp://explore/"),

        // Epaper routes
        new Pair("epaper-home", "newsapp://epaper/home/"),
        new Pair("epaper-city", "newsapp://epaper/city/"),
        new Pair("epaper-edition", "newsapp://epaper/edition/"),
        new Pair("epaper-magazine", "newsapp://epaper/magazine/"),

        // Web and external routes
        new Pair("web-full", "newsapp://web/full/"),
        new Pair("web-partial", "newsapp://web/partial/"),
        new Pair("web-customtab", "newsapp://web/customtab/"),
        new Pair("web-external", "newsapp://web/external/"),
        new Pair("web-pdf", "newsapp://web/pdf/"),

        // Miscellaneous routes
        new Pair("ralmeto-native", "newsapp://ralmeto/native/"),
        new Pair("newsfeed-localnews", "newsapp://newsfeed/localnews/"),
        new Pair("location-cityselection", "newsapp://location/cityselection/"),
        new Pair("location-rajyaselection", "newsapp://location/rajyaselection/"),
        new Pair("location-gpsselection", "newsapp://location/gpsselection/"),
        new Pair("location-controller", "newsapp://location/controller/"),

        // Font-size routes
        new Pair("fontsize-dialog", "newsapp://fontsize/dialog/"),
        new Pair("fontsize-profile", "newsapp://fontsize/profile/"),

        // Miscellaneous routes
        new Pair("login", "newsapp://login/"),
        new Pair("localnews-cityselection", "newsapp://localnews/cityselection/"),

        // Settings-related routes
        new Pair("settings-profile-external", "newsapp://settings/profile/external/"),
        new Pair("settings-notification", "newsapp://settings/notification/"),
        new Pair("settings-autostart", "newsapp://settings/autostart/"),
        new Pair("settings-phone", "newsapp://settings/phone/"),
        new Pair("settings-autostart-phone", "newsapp://settings/autostart/phone/"),
        new Pair("settings-darkmode-dialog", "newsapp://settings/darkmode/dialog/"),

        // Category-related routes
        new Pair("category-preference", "newsapp://category/preference/"),

        // Rewards and QR routes
        new Pair("rewards-qr-scan", "newsapp://rewards/qr/scan/"),
        new Pair("rewards-controller", "newsapp://rewards/controller/"),
        new Pair("rewards-qr-info", "newsapp://rewards/qr/info/"),


        // User profile and referral routes
        new Pair("userprofile", "newsapp://userprofile/"),
        new Pair("referral", "newsapp://referral/"),

        // Bookmark-related routes
        new Pair("bookmark", "newsapp://bookmark/"),
        new Pair("bookmark-controller", "newsapp://bookmark/controller/"),

        // Notification Center routes
        new Pair("notification-center", "newsapp://notification/notificationcenter/"),

        // Profile routes
        new Pair("profile-feedback", "newsapp://profile/feedback/"),

        // Subscription routes
        new Pair("subscription-offer", "newsapp://subscription/controller/offer/"),

        // Permission routes
        new Pair("notification-permission", "newsapp://permission/notification/"),
        new Pair("notification-permission-prompt", "newsapp://permission/notification/prompt/"),

        // Miscellaneous routes
        new Pair("newsfeed-category-grid", "newsapp://newsfeed/categorygrid/"),
        new Pair("widget-series", "newsapp://widget/series/"),
        new Pair("video-detail", "newsapp://video/detail/"),

        // Image story routes
        new Pair("imagestory-bywidgetid", "newsapp://imagestory/bywidgetid/"),
        new Pair("imagestory-bystoryid", "newsapp://imagestory/bystoryid/"),

        // Podcast-related routes
        new Pair("podcast-mini", "newsapp://podcast/mini/"),

        // Play Core routes
        new Pair("playcore-inappupdate", "newsapp://playcore/inappupdate/"),

        // Login routes
        new Pair("login-actionable-controller", "newsapp://login/actionable/controller/"),

        // Video offering and other routes
        new Pair("video-offering", "newsapp://video/offering/"),
        new Pair("trending-topic", "newsapp://trendingtopic/"),
        new Pair("search", "newsapp://search/"),
        new Pair("app-rating", "newsapp://app/rating/")
    );
}

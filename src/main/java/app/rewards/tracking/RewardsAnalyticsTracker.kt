/*
 * Sends rewards analytics through TrackingManager, and most events carry the current screen and
 * section from screenInfo. Each event method builds a property map and passes it to trackEvent,
 * which uses the class default TrackingOptions unless the caller supplies its own. The app-rating
 * and feedback events supply options with only branch enabled. Banner ids go to the user's people
 * profile rather than out as an event. The user-parameters event is a suspend call: it checks and
 * sets a session flag on the RemoteConfig, then gathers device facts on the provider's IO
 * dispatcher.
 */
package app.rewards.tracking

import analytics.ArticleMetadata
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import device.identity.DeviceIdProvider
import kotlinx.coroutines.withContext
import rewards2.RemoteConfig

class RewardsAnalyticsTracker(
    val screenInfo: ScreenInfo,
    private val rewardsAppSessionProps: RemoteConfig,
) {

    /**
     * Default for trackEvent, used by every event method here except the app-rating and feedback
     * ones, which pass their own options.
     */
    private val trackingOptions = TrackingOptions(true, true, false, false)

    /**
     * Forwards the name, map and options unchanged; map values may be null, as the banner event
     * shows.
     */
    fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>,
        options: TrackingOptions = trackingOptions,
    ) {
        TrackingManager.sendUserEvent(
            eventName = eventName,
            properties = properties,
            options = options,
        )
    }

    fun trackAppRatingPageOpened() {
        // Named options enable only branch, so this event skips firebase, comscore and mixpanel.
        trackEvent(
            eventName = "App Rating Page Opened",
            properties = mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
            ),
            options = TrackingOptions(
                firebase = false,
                comscore = false,
                mixpanel = false,
                branch = true,
            )
        )
    }

    fun trackFeedbackShared(feedbackType: String) {
        // Same branch-only routing as the rating event, plus the caller's feedback type.
        trackEvent(
            eventName = "Feedback Shared",
            properties = mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
                "Feedback Type" to feedbackType
            ),
            options = TrackingOptions(
                firebase = false,
                comscore = false,
                mixpanel = false,
                branch = true,
            )
        )
    }

    fun trackTermAndConditionOpened() {
        trackEvent(
            eventName = "Terms And Conditions Opened",
            properties = mapOf("Source" to screenInfo.current, "Source Section" to screenInfo.section),
        )
    }

    fun trackEditProfileSelected() {
        trackEvent(
            eventName = "Edit Profile Selected",
            properties = mapOf("Source" to screenInfo.current, "Source Section" to screenInfo.section),
        )
    }

    fun trackRewardsBannerClicked(bannerId: String?, bannerText: String?) {
        // Null banner id or text is kept as a null value in the map rather than dropped.
        trackEvent(
            eventName = "Rewards Banner Clicked",
            properties = mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
                "Banner ID" to bannerId,
                "Banner Text" to bannerText,
            ),
        )
    }

    /** Sets the shown banners' ids as a people property of the user. */
    fun trackRewardsBannerIds(bannerIds: List<String?>) {
        // The whole list, null entries included, becomes the value of one profile property.
        TrackingManager.trackPeopleProfile(mapOf("Rewards Banner IDs" to bannerIds))
    }

    fun createUserProperties(): ArticleMetadata {
        // Only the screen goes in; the section is left out.
        return ArticleMetadata(source = screenInfo.current)
    }

    // Sends the device parameters only once per app session.
    suspend fun trackRewardsUserParameters(handleIdProvider: DeviceIdProvider) {
        val logger = timber.log.Timber.Forest
        // Builds the log message only when a Timber tree is planted, and logs it at verbose
        // priority.
        if (timber.log.Timber.treeCount > 0) {
            logger.log(2, null as Throwable?, "isDeviceInfoTracked in this session ${rewardsAppSessionProps.isDeviceInfoTracked}")
        }
        if (rewardsAppSessionProps.isDeviceInfoTracked) return
        // The flag is set before any suspension, so a second call during the withContext hops
        // returns early. If a device check throws, the flag stays true and nothing is sent this
        // session.
        rewardsAppSessionProps.isDeviceInfoTracked = true
        // Each withContext suspends until its check finishes, so the map is complete before the
        // event is sent. APK Directory falls back to an empty string when cacheDir is null.
        trackEvent(
            "Rewards User Parameters",
            mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
                "Rooted Device" to withContext(handleIdProvider.ioDispatcher) {
                    handleIdProvider.isRooted()
                },
                "Emulator" to withContext(handleIdProvider.ioDispatcher) { handleIdProvider.isEmulator() },
                "ADID" to handleIdProvider.fetchAndroidId(),
                "Device ID" to handleIdProvider.getCachedDeviceId(),
                "APK Directory" to (handleIdProvider.appContext.cacheDir?.absolutePath ?: "")
            ),
        )
    }
}

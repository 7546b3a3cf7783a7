/*
 * Supplies hard-coded fallback values for every key. isSupported is always true, and the priority
 * is 3 where the other providers shown return 1. Boolean keys are resolved by
 * mapDefaultBooleanFlags and other BaseConfigKey keys by the table in
 * mapDefaultStringOrNumberFlags. Unlisted Boolean keys get false, while unlisted BaseConfigKey
 * keys and keys of neither type get their own defaultValue.
 */
package app.database.provider

import app.remoteconfig.AnalyticsEnabledKey
import app.remoteconfig.AppConfigKey
import app.remoteconfig.BaseBooleanConfigKey
import app.remoteconfig.BaseConfigKey
import app.remoteconfig.ConfigKey
import app.remoteconfig.DisabledTrackingDestinationsKey
import app.remoteconfig.GamesEnabledKey
import app.remoteconfig.ImageSizeFullKey
import app.remoteconfig.ImageSizeLargeKey
import app.remoteconfig.LocationSingleSelectionKey
import app.remoteconfig.MiscConfigKey
import app.remoteconfig.PersistentWidgetKey
import app.remoteconfig.TestConfigKey

internal class DefaultFeatureFlagProvider : FeatureFlagProvider {

    override fun getPriority(): Int = 3

    override fun isSupported(feature: ConfigKey): Boolean = true

    override fun <T> getFeatureValue(feature: ConfigKey): T {
        // The cast to T is unchecked, so asking for a type other than the stored one fails only
        // where the caller uses the value. BaseBooleanConfigKey is tested first, so a key of both
        // types takes the Boolean path.
        @Suppress("UNCHECKED_CAST")
        val value = when (feature) {
            is BaseBooleanConfigKey -> mapDefaultBooleanFlags(feature)
            is BaseConfigKey -> mapDefaultStringOrNumberFlags(feature)
            else -> feature.defaultValue
        } as T

        return value
    }

    /**
     * Ignores each key's own defaultValue: every Boolean key not named below reads as false.
     */
    private fun mapDefaultBooleanFlags(
        feature: BaseBooleanConfigKey,
    ): Boolean {
        // Of all Boolean keys, only TestConfigKey.crashlyticsTest defaults to true.
        return when (feature) {
            TestConfigKey.crashlyticsTest -> true
            else -> false
        }
    }

    /**
     * The table mixes Booleans, Longs and Strings. Numbers are Long, so a caller expecting Int
     * fails when it uses the value. Some on/off settings, such as hybSubs, hybDigitalPaywall and
     * gamesEnabled, are held as the text "false", which matches the String handling of flags in
     * DBProductConfigProvider.
     */
    private fun mapDefaultStringOrNumberFlags(
        feature: BaseConfigKey,
    ): Any? {
        return when (feature) {
            // featureDarkmode and the other Boolean entries here are reached only when those keys
            // are not BaseBooleanConfigKey.
            AppConfigKey.featureDarkmode -> false
            AppConfigKey.newsFeedPrefetchThresholdInMin -> 15L
            AppConfigKey.newsFeedAutoRefreshThresholdInMin -> 30L
            MiscConfigKey.videoFeedPrefetchThresholdInMin -> 15L
            MiscConfigKey.videoFeedAutoRefreshThresholdInMin -> 30L
            AppConfigKey.inAppUpdateType -> "none"
            AppConfigKey.inAppUpdateIntervalInDays -> 1L
            AppConfigKey.homeHideVideoTab -> false
            AppConfigKey.nextArticleRefreshThresholdInMin -> 30L
            AppConfigKey.contentFeedbackQuestionsFile -> "v1"
            AppConfigKey.autostartFile -> "v1"
            AppConfigKey.autostartFirstSessionMinutes -> 1L
            AppConfigKey.autostartDisplayCount -> 4L
            AppConfigKey.autostartNextSessionDays -> 7L
            AppConfigKey.deviceApplogIntervalInDays -> 28L
            AppConfigKey.dummyA -> "a1"
            AppConfigKey.dummyB -> "b1"
            AppConfigKey.notificationCollapsedShareIcon -> 1L
            AppConfigKey.isRewardEnable -> false
            AppConfigKey.isEpaperScreenShotDisabled -> true
            MiscConfigKey.hybSubs -> "false"
            AppConfigKey.http11FallbackThresholdInHours -> 168L
            AppConfigKey.hybDigitalPaywall -> "false"
            AppConfigKey.deprioritizeContentEnable -> true
            AppConfigKey.techTrackingNonDbApiUrlsString -> "{\"urls\": [\"https://api.postalpincode.in/pincode/243724\",\"https://api.mfapi.in/mf/105156\",\"https://api.mfapi.in/mf/104988\",\"https://api.postalpincode.in/pincode/201001\",\"https://api.postalpincode.in/pincode/110074\",\"https://api.postalpincode.in/pincode/201009\"]}"
            AppConfigKey.blogAutoRefreshThresholdInSec -> 30L
            AppConfigKey.newsFeedLiveblogPrefetchThresholdInMin -> 5L
            AppConfigKey.hybLocation -> "default"
            MiscConfigKey.cityOrderRevisionVersion -> 0L
            AppConfigKey.adsCacheCount -> 5L
            AppConfigKey.cliLsv -> "control"
            AppConfigKey.adCampaignName -> "default"
            AppConfigKey.isFirebasePerformanceEnabled -> false
            ImageSizeLargeKey.imageSizeLarge -> 1080L
            ImageSizeFullKey.imageSizeFull -> "L"
            LocationSingleSelectionKey.locationSingleSelectionExperiment -> true
            AnalyticsEnabledKey.analyticsEnabled -> true
            GamesEnabledKey.gamesEnabled -> "false"
            AppConfigKey.cliCustomNotiV2 -> false
            DisabledTrackingDestinationsKey.disabledTrackingDestinations -> ""
            PersistentWidgetKey.persistentWidgetEnabled -> false
            else -> feature.defaultValue
        }
    }
}

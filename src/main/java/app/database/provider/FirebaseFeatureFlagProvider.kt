/*
 * Reads remote values through the Firebase Remote Config singleton, which is configured and given
 * defaults when the provider is built. The constructor applies the settings and a defaults map
 * built from RemoteConfigDefaults without waiting on either task, and fetch later calls
 * fetchAndActivate. isSupported accepts any BaseKey plus an explicit list of keys. getFeatureValue
 * reads typed keys by their class and other keys by the type of their default, and clearCache does
 * nothing.
 */
package app.database.provider

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.config.keys.BooleanKey
import app.config.keys.FloatKey
import app.config.keys.IntKey
import app.config.keys.LongKey
import app.config.keys.StringKey
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import app.remoteconfig.DisabledTrackingDestinationsKey
import app.remoteconfig.ImageSizeFullKey
import app.remoteconfig.ImageSizeLargeKey
import app.remoteconfig.LocationSingleSelectionKey
import app.remoteconfig.MiscConfigKey
import generated.BaseKey
import org.json.JSONException
import org.json.JSONObject
import unnamed.RemoteConfigDefaults
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class FirebaseFeatureFlagProvider(
    applyRemoteConfigSettings: Boolean,
) : FeatureFlagProvider, InAppNotificationDismissedListener {

    private val firebaseRemoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    init {
        // Without the flag, the builder's default fetch interval applies. With it, fetches are
        // spaced at least 3600 seconds apart.
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        if (applyRemoteConfigSettings) {
            val oneHour: Long = 60L * 60
            if (oneHour < 0L) {
                throw IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. $oneHour is an invalid argument"
                )
            }
            settingsBuilder.setMinimumFetchIntervalInSeconds(oneHour)
        }
        val remoteConfigSettings = settingsBuilder.build()
        // Neither this call nor setDefaultsAsync is awaited, so the constructor can return before
        // they finish.
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // Every default is handed over as text. Byte arrays are decoded as UTF-8 strings and other
        // values go through toString, so a Long 15 becomes "15".
        val defaultsMap = RemoteConfigDefaults.values
            .mapValues { (_, value) ->
                when (value) {
                    is ByteArray -> String(value)
                    else -> value.toString()
                }
            }
            .toMap()
        // If the defaults cannot be turned into JSON, the error is logged and no defaults are
        // applied (inside the SDK's call).
        firebaseRemoteConfig.setDefaultsAsync(defaultsMap)
    }

    /**
     * Keys in DefaultFeatureFlagProvider's table that are not listed here, such as hybSubs,
     * dummyA, adCampaignName and isEpaperScreenShotDisabled, get false.
     */
    override fun isSupported(feature: ConfigKey): Boolean {
        // The typed keys of RemoteConfigKeys, the central list of remote config keys.
        if (feature is BaseKey) {
            return true
        }
        // Each check compares by equality with one key, and every match returns true, so the order
        // of the checks does not change the result.
        if (feature == AppConfigKey.featureDarkmode) {
            return true
        }
        if (feature == AppConfigKey.newsFeedPrefetchThresholdInMin) {
            return true
        }
        if (feature == AppConfigKey.newsFeedAutoRefreshThresholdInMin) {
            return true
        }
        if (feature == MiscConfigKey.videoFeedPrefetchThresholdInMin) {
            return true
        }
        if (feature == MiscConfigKey.videoFeedAutoRefreshThresholdInMin) {
            return true
        }
        if (feature == AppConfigKey.inAppUpdateType) {
            return true
        }
        if (feature == AppConfigKey.inAppUpdateIntervalInDays) {
            return true
        }
        if (feature == AppConfigKey.homeHideVideoTab) {
            return true
        }
        if (feature == AppConfigKey.nextArticleRefreshThresholdInMin) {
            return true
        }
        if (feature == AppConfigKey.contentFeedbackQuestionsFile) {
            return true
        }
        if (feature == AppConfigKey.autostartFile) {
            return true
        }
        if (feature == AppConfigKey.autostartFirstSessionMinutes) {
            return true
        }
        if (feature == AppConfigKey.autostartDisplayCount) {
            return true
        }
        if (feature == AppConfigKey.autostartNextSessionDays) {
            return true
        }
        if (feature == AppConfigKey.deviceApplogIntervalInDays) {
            return true
        }
        if (feature == AppConfigKey.notificationCollapsedShareIcon) {
            return true
        }
        if (feature == AppConfigKey.isRewardEnable) {
            return true
        }
        if (feature == AppConfigKey.http11FallbackThresholdInHours) {
            return true
        }
        if (feature == AppConfigKey.deprioritizeContentEnable) {
            return true
        }
        if (feature == AppConfigKey.techTrackingNonDbApiUrlsString) {
            return true
        }
        if (feature == AppConfigKey.blogAutoRefreshThresholdInSec) {
            return true
        }
        if (feature == AppConfigKey.newsFeedLiveblogPrefetchThresholdInMin) {
            return true
        }
        if (feature == MiscConfigKey.cityOrderRevisionVersion) {
            return true
        }
        if (feature == AppConfigKey.adsCacheCount) {
            return true
        }
        if (feature == AppConfigKey.isFirebasePerformanceEnabled) {
            return true
        }
        if (feature == ImageSizeLargeKey.imageSizeLarge) {
            return true
        }
        if (feature == ImageSizeFullKey.imageSizeFull) {
            return true
        }
        if (feature == LocationSingleSelectionKey.locationSingleSelectionExperiment) {
            return true
        }
        if (feature == DisabledTrackingDestinationsKey.disabledTrackingDestinations) {
            return true
        }

        return false
    }

    /**
     * Neither the fetch nor the activation is awaited, so values read right after this call may
     * still be the earlier ones.
     */
    override fun fetch() {
        firebaseRemoteConfig.fetchAndActivate()
    }

    override fun getPriority(): Int = 1

    /**
     * Typed keys return before defaultValue is cast, so they never reach the null-default failure
     * below. IntKey values are fetched as Long and truncated by toInt, which keeps the low 32
     * bits: 4294967297 becomes 1. For other keys, a null default fails the cast to Any, and types
     * other than Boolean, Float, Long and String throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureValue(feature: ConfigKey): T {
        // A typed key is read as its type (most have no default); Float is read as a double and narrowed.
        when (feature) {
            is BooleanKey -> return firebaseRemoteConfig.getBoolean(feature.key) as T
            is IntKey -> return firebaseRemoteConfig.getLong(feature.key).toInt() as T
            is LongKey -> return firebaseRemoteConfig.getLong(feature.key) as T
            is FloatKey -> return firebaseRemoteConfig.getDouble(feature.key).toFloat() as T
            is StringKey -> return firebaseRemoteConfig.getString(feature.key) as T
        }
        val defaultValue: Any = feature.defaultValue as Any
        val value = when (defaultValue) {
            is Boolean -> {
                firebaseRemoteConfig.getBoolean(feature.key)
            }
            is Float -> {
                firebaseRemoteConfig.getDouble(feature.key).toFloat()
            }
            is Long -> {
                firebaseRemoteConfig.getLong(feature.key)
            }
            is String -> {
                firebaseRemoteConfig.getString(feature.key)
            }
            else -> throw IllegalArgumentException("feature not defined for type ${defaultValue.javaClass}")
        }

        return value as T
    }

    override fun clearCache() {
    }
}

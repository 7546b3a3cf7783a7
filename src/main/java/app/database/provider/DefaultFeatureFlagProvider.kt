package app.database.provider

import features.AnalyticsEnabledKey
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

/**
 * Last-resort provider: it supports every key, and priority 3 sets it apart from the other
 * providers' priority of 1.
 */
internal class DefaultFeatureFlagProvider : FeatureFlagProvider {

    override fun getPriority(): Int = 3

    override fun isSupported(feature: ConfigKey): Boolean = true

    override fun <T> getFeatureValue(feature: ConfigKey): T {
        @Suppress("UNCHECKED_CAST")
        val value = when (feature) {
            is BaseBooleanConfigKey -> mapDefaultBooleanFlags(feature)
            is BaseConfigKey -> mapDefaultStringOrNumberFlags(feature)
        } as T

        return value
    }

    private fun mapDefaultBooleanFlags(
        feature: BaseBooleanConfigKey,
    ): Boolean {
        // Of all Boolean keys, only TestConfigKey.c defaults to true.
        return when (feature) {
            TestConfigKey.c -> true
            else -> false
        }
    }

    private fun mapDefaultStringOrNumberFlags(
        feature: BaseConfigKey,
    ): Any {
        // Some values here are Boolean or a "false" String rather than the type the name suggests;
        // callers cast to T, so these must match what each key's consumer expects.
        return when (feature) {
            AppConfigKey.l -> false
            AppConfigKey.s -> 15L
            AppConfigKey.t -> 30L
            MiscConfigKey.e -> 15L
            MiscConfigKey.f -> 30L
            AppConfigKey.x -> "none"
            AppConfigKey.w -> 1L
            AppConfigKey.u -> false
            AppConfigKey.C -> 30L
            AppConfigKey.j -> "v1"
            AppConfigKey.f -> "v1"
            AppConfigKey.g -> 1L
            AppConfigKey.e -> 4L
            AppConfigKey.h -> 7L
            AppConfigKey.n -> 28L
            AppConfigKey.p -> "a1"
            AppConfigKey.q -> "b1"
            AppConfigKey.E -> 1L
            AppConfigKey.F -> false
            AppConfigKey.r -> true
            MiscConfigKey.c -> "false"
            // 168 hours equals one week.
            AppConfigKey.v -> 168L
            AppConfigKey.o -> "false"
            AppConfigKey.m -> true
            AppConfigKey.D -> "{\"urls\": [\"https://api.postalpincode.in/pincode/243724\",\"https://api.mfapi.in/mf/105156\",\"https://api.mfapi.in/mf/104988\",\"https://api.postalpincode.in/pincode/201001\",\"https://api.postalpincode.in/pincode/110074\",\"https://api.postalpincode.in/pincode/201009\"]}"
            AppConfigKey.i -> 30L
            AppConfigKey.z -> 5L
            AppConfigKey.A -> "default"
            MiscConfigKey.d -> 0L
            AppConfigKey.c -> 5L
            AppConfigKey.B -> "control"
            AppConfigKey.d -> "default"
            AppConfigKey.y -> false
            ImageSizeLargeKey.c -> 1080L
            ImageSizeFullKey.c -> "L"
            LocationSingleSelectionKey.c -> true
            AnalyticsEnabledKey.c -> true
            GamesEnabledKey.c -> "false"
            AppConfigKey.k -> false
            // The empty string means no tracking destination is disabled by default.
            DisabledTrackingDestinationsKey.c -> ""
            PersistentWidgetKey.c -> false
        }
    }
}

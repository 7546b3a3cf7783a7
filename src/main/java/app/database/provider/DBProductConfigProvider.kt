/*
 * Serves a fixed set of keys from user config saved in local preferences, trying the stored tweaks
 * first and the stored flags second. getFeatureValue decodes both JSON lists on every call,
 * ignores unknown fields and matches entries by the key's name. fetch and clearCache do nothing.
 */
package app.database.provider

import com.valbeto.libraries.core.userConfig.data.Config
import app.remoteconfig.AnalyticsEnabledKey
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import app.remoteconfig.GamesEnabledKey
import app.remoteconfig.MiscConfigKey
import app.remoteconfig.PersistentWidgetKey
import app.userconfig.sync.UserConfigRepository
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DBProductConfigProvider(
    private val configLocalDataSource: UserConfigRepository
) : FeatureFlagProvider, InAppNotificationDismissedListener {

    /**
     * isSupported returns true only for these eight keys.
     */
    private val features: Set<ConfigKey> = listOf(
        MiscConfigKey.hybSubs,
        AppConfigKey.hybDigitalPaywall,
        AppConfigKey.hybLocation,
        AppConfigKey.cliLsv,
        AnalyticsEnabledKey.analyticsEnabled,
        GamesEnabledKey.gamesEnabled,
        AppConfigKey.cliCustomNotiV2,
        PersistentWidgetKey.persistentWidgetEnabled,
    ).toSet()

    override fun getPriority(): Int = 1

    override fun isSupported(feature: ConfigKey): Boolean {
        return features.contains(feature);
    }

    override fun clearCache() {
    }

    override fun fetch() {
    }

    /**
     * A missing preference acts as an empty list, but malformed JSON makes decodeFromString throw.
     * When names are duplicated, the first match wins.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFeatureValue(feature: ConfigKey): T {
        val defaultValue: Any? = feature.defaultValue
        val key: String = feature.key

        val preferences = configLocalDataSource.configSharedPreferences
        val json = Json { ignoreUnknownKeys = true }
        val tweaksJson = preferences.tweakData
        val tweaks = if (tweaksJson != null) {
            json.decodeFromString(ListSerializer(Config.TweakDTO.serializer()), tweaksJson)
        } else {
            null
        }
        val value = (tweaks ?: emptyList()).firstOrNull { it.name == key }?.default

        var valueToReturn: Any? = null

        if (value == null) {
            // No tweak stored for this key, fall back to the stored flags
            val flagKey: String = feature.key
            val flagsJson = preferences.flagsData
            val flags = if (flagsJson != null) {
                json.decodeFromString(ListSerializer(Config.Flag.serializer()), flagsJson)
            } else {
                null
            }
            // If there is no flag entry either, the key's own default is returned.
            val enabled = (flags ?: emptyList()).firstOrNull { it.name == flagKey }?.value
            // A flag stores only a Boolean; a text-valued key gets it as "true" or "false".
            valueToReturn = if (defaultValue is String) enabled?.toString() ?: defaultValue else enabled ?: defaultValue
        } else {
            // A tweak's default is converted to the type of the key's default. With a tweak {name:
            // cliLsv, default: test} and the String default "control", the result is "test". A
            // null or unsupported default type throws here.
            when (defaultValue) {
                is Boolean -> valueToReturn = value.toBoolean()
                is Float -> valueToReturn = value.toFloat()
                is Long -> valueToReturn = value.toLong()
                is String -> valueToReturn = value.toString()
                else -> throw IllegalArgumentException("feature not defined for type ${defaultValue!!.javaClass}")
            }
        }

        return valueToReturn as T
    }
}

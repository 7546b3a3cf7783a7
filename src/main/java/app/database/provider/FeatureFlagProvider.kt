/*
 * Adapts flag providers to ResultStore. size reports the priority, isCached reports whether a key
 * is supported, and fetch returns the value. The second interface maps
 * RemoteFeatureFlagProvider.refresh onto fetch.
 */
package app.database.provider

import app.remoteconfig.ConfigKey
import com.valbeto.libraries.featureflags.providers.RemoteFeatureFlagProvider

/**
 * A source of feature flag values, under the names the providers of this package implement.
 * FeatureResolver reads the same source as a [ResultStore]: the lowest priority wins among the
 * providers that support a key.
 */
interface FeatureFlagProvider : ResultStore {
    fun getPriority(): Int

    fun isSupported(feature: ConfigKey): Boolean

    fun <T> getFeatureValue(feature: ConfigKey): T

    /**
     * Returns the priority, not a count, because FeatureResolver reads size as the ranking.
     */
    override fun size(): Int = getPriority()

    override fun isCached(cfgKey: ConfigKey): Boolean = isSupported(cfgKey)

    /**
     * The value comes back untyped, so callers cast it. For example, configVersion casts to Number
     * before toInt.
     */
    override fun fetch(cfgKey: ConfigKey): Any? = getFeatureValue<Any?>(cfgKey)
}

/**
 * A provider whose values come from a remote service: [fetch] asks for fresh values (what
 * DBApplication's refresh of every [RemoteFeatureFlagProvider] runs), [clearCache] drops them.
 */
interface InAppNotificationDismissedListener : RemoteFeatureFlagProvider {
    fun fetch()

    fun clearCache()

    /**
     * A refresh and a fetch do the same thing for these providers.
     */
    override fun refresh() = fetch()
}

package app.features2

import app.database.provider.ResultStore
import app.remoteconfig.ConfigKey
import java.util.concurrent.CopyOnWriteArrayList

object FeatureResolver {
    val resolvers = CopyOnWriteArrayList<ResultStore>()

    @JvmStatic
    fun resolve(feature: ConfigKey): Any? {
        // Only stores that report the key as cached are considered; among them the smallest by
        // size() wins.
        val value = resolvers.filter {
            it.isCached(feature)
        }
        .minByOrNull { it.size() }
        ?.fetch(feature)
        // Falls back to the key's default when no store caches it or the fetch returns null.
        return value ?: feature.defaultValue
    }

    /** The resolved value cast to the type the caller reads it as. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(feature: ConfigKey): T = resolve(feature) as T

    /** [get] in the form the screens call it. */
    fun <T> getConfig(feature: ConfigKey): T = get(feature)

    /** [get] in the form the push service calls it. */
    fun <T> getFeature(feature: ConfigKey): T = get(feature)

    /** [get] in the form the delivery tracker calls it. */
    fun <T> getConfigValue(feature: ConfigKey): T = get(feature)
}

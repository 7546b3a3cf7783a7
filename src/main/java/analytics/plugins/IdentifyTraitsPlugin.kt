/*
 * Deduplicates identify traits against an in-memory cache that is filled from storage when the
 * analytics client is attached. filterNewTraits returns only the keys whose values are new or
 * changed, merges them into the cache and schedules a background write of the whole cache. reset
 * empties both the cache and the stored key. All cache access holds the traitCache monitor, and
 * the generation counter lets a later save or reset cancel writes that are already queued.
 * setAnalytics must run before any save, because the write is launched on the client's coroutine
 * scope.
 */
package analytics.plugins

import analytics.http.IdentifyTraitsCache
import androidx.core.content.edit
import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import platform.DeliveryListener
import platform.PluginType

class IdentifyTraitsPlugin(internal val storage: IdentifyTraitsCache) : DeliveryListener {
    override val type = PluginType.Utility
    /**
     * Holds the last known value for each trait key. It is guarded by its own monitor, which
     * saveTraits, filterNewTraits, reset and the background writer all lock.
     */
    private val traitCache = HashMap<String, JsonElement>()
    // Bumped under the traitCache lock on every save and reset; only the latest snapshot is written.
    private var saveGeneration = 0L

    private lateinit var analytics: AnalyticsClient

    override fun setAnalytics(analytics: AnalyticsClient) {
        this.analytics = analytics
        synchronized(traitCache) {
            traitCache.putAll(storage.getIdentifyTraits())
        }
    }

    override fun getAnalytics(): AnalyticsClient {
        return this.analytics
    }

    override fun track(event: TrackEvent): TrackEvent? {
        return event
    }

    override fun identify(event: IdentifyEvent): IdentifyEvent? {
        return event
    }

    override fun screen(event: ScreenEvent): ScreenEvent? {
        return event
    }

    override fun group(event: GroupEvent): GroupEvent? {
        return event
    }

    override fun alias(event: AliasEvent): AliasEvent? {
        return event
    }

    override fun flush() {}


    /**
     * Returns the traits whose values differ from the cached ones, and caches and persists them.
     */
    fun filterNewTraits(traits: Map<String, JsonElement>): Map<String, JsonElement> {
        if (traits.isEmpty()) return traits
        val filteredTraits = LinkedHashMap<String, JsonElement>()

        synchronized(traitCache) {
            for ((k, newV) in traits) {
                val existingV = traitCache[k]
                // Example: with a cache of {a:1}, the input {a:1, b:2} gives {b:2}. A key that is
                // present with a different value, such as a:3, is also kept.
                if (existingV == null || existingV != newV) {
                    filteredTraits[k] = newV
                }
            }

            if (filteredTraits.isNotEmpty()) {
                saveTraits(filteredTraits)
            }
        }
        return filteredTraits
    }

    fun saveTraits(newTraits: LinkedHashMap<String, JsonElement>) {
        synchronized(traitCache) {
            traitCache.putAll(newTraits)
            val traitsCopy = traitCache.toMap()
            // The launched job compares this captured number under the same lock, so any save or
            // reset that runs before the job makes it skip the write.
            val generation = ++saveGeneration
            // Write a snapshot of the cache to preferences in the background
            analytics.coroutineConfig.scope.launch(analytics.coroutineConfig.ioDispatcher) {
                synchronized(traitCache) {
                    if (generation == saveGeneration) {
                        IdentifyTraitsSaver(this@IdentifyTraitsPlugin, traitsCopy).save()
                    }
                }
            }
        }
    }

    override fun reset() {
        synchronized(traitCache) {
            saveGeneration++
            if (traitCache.isNotEmpty()) {
                traitCache.clear()
                storage.prefs.edit {
                    remove("identify_traits")
                }
            }
        }
    }
}

/*
 * Batches content impressions in memory and flushes them as analytics events. add appends to a
 * per-key list. sendImpressionPreviews detaches the whole map, merges the entries of each key by
 * content id, and sends one event per key whose parallel lists describe the merged items. The
 * pending map is swapped by reference rather than guarded by a lock.
 */
package app.impression

import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import impressions.ContentImpression
import timber.log.Timber

/**
 * Holds the impressions collected since the last flush, keyed "source:section", and sends them as
 * one "Impression Previews" event per key.
 */
class ImpressionDataProcessor {
    /**
     * Values are typed List<Any?>, so the flush keeps only the entries that are ContentImpression.
     */
    private var pending = HashMap<String, List<Any?>>()
    /**
     * One options object is reused for every event sent.
     */
    private val options = TrackingOptions(false, true, false, false, 56)

    /** Queues an impression under its "source:section" key until the next flush. */
    fun add(key: String, item: ContentImpression) {
        // An unseen key starts from an empty list; each call builds a new list with the item
        // appended.
        pending[key] = (pending[key] ?: emptyList()) + item
    }

    /**
     * Swaps in a fresh map before sending so impressions added meanwhile go into the next batch
     * instead of being cleared.
     */
    fun sendImpressionPreviews() {
        val hashMap = pending
        pending = HashMap()
        for ((key, value) in hashMap.entries) {
            val viewableItems = ArrayList<ContentImpression>()
            for (item in value) {
                if (item is ContentImpression) {
                    Timber.v("ImpressionDataProcessor :  $item")
                    viewableItems.add(item)
                }
            }
            // Each key has the form "source:section"; a key with no colon throws IndexOutOfBounds.
            val parts = key.split(":")
            val source = parts[0]
            val sourceSection = parts[1]

            // A key whose entries were all filtered out sends no event.
            if (viewableItems.isNotEmpty()) {
                Timber.v("IMPRESSION_QA_LOGS original list:  $viewableItems")
                // Merge impressions of the same content, keeping the latest item's other fields
                val combinedAds = viewableItems.groupingBy { it.contentId }
                    .reduce { _, acc, item ->
                        item.copy(
                            maxDuration = maxOf(acc.maxDuration, item.maxDuration),
                            duration = acc.duration + item.duration,
                            impressionCount = acc.impressionCount + item.impressionCount,
                            seenTime = minOf(acc.seenTime, item.seenTime)
                        )
                    }

                // Example: two items for one content id with durations 3 and 4, max durations 3
                // and 4, counts 1 and 1, and seen times 100 and 90 merge into duration 7, max 4,
                // count 2 and seen 90; the remaining fields come from the later item. groupingBy
                // keeps content ids in the order they first appeared.
                val freeDapItems = combinedAds.values.toList()
                Timber.v("IMPRESSION_QA_LOGS distinct final list: $freeDapItems")

                // All lists share one order, so index i in each describes the same content item.
                val params = mapOf(
                    "Content ID List" to freeDapItems.map { it.contentId },
                    "Source" to source,
                    "Source Section" to sourceSection,
                    "Index List" to freeDapItems.map { it.index },
                    "Impression Count List" to freeDapItems.map { it.impressionCount },
                    "Duration List" to freeDapItems.map { it.duration },
                    "Max Duration List" to freeDapItems.map { it.maxDuration },
                    // A missing modified time is sent as -1.
                    "Modified Time List" to freeDapItems.map { it.modifiedTime ?: -1L },
                    "Sub Source List" to freeDapItems.map { it.subSource },
                    "Attribution Token List" to freeDapItems.map { it.attributionToken },
                    "Seen Time List" to freeDapItems.map { it.seenTime }
                )
                TrackingManager.track("Impression Previews", params, options)
            }
        }
        // Only the detached map is cleared; add now writes to the new map.
        hashMap.clear()
    }
}

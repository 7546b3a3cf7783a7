/*
 * Sends category and sub-category visit events for the news feed host to TrackingManager. The
 * public trackCategoryOpenEvent drops a call whose category id equals the last one recorded in
 * lastCategoryLogFired. Otherwise it stores the new id and sends the event through one of two
 * private builders. A non-null parent parcel selects the sub-category event; a null one selects
 * the top-level category event. Both builders pass a fresh default TrackingOptions() and map a
 * null sourceSection to "na".
 */
package com.valbeto.features.newsfeed.feed.telemetry

import tracking.TrackingUtils
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import logging.LoggerHolder
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class NewsFeedHostTelemetry {

    /**
     * Used only when track is called without an options argument; both event builders here pass
     * their own TrackingOptions().
     */
    private val trackingOptions = TrackingOptions(true, true, false)

    /**
     * The id of the last category whose visit was sent. Only back-to-back repeats are suppressed:
     * visiting A, A, B, A sends three events. The starting value -100 matches no id until one is
     * recorded.
     */
    var lastCategoryLogFired = -100L

    private fun track(
        eventName: String,
        primary: Map<String, Any?>,
        counts: Map<String, Int>? = null,
        secondary: Map<String, Any?>? = null,
        tertiary: Map<String, Any?>? = null,
        options: TrackingOptions = this.trackingOptions
    ) {
        TrackingUtils.track(
            TrackingManager,
            eventName,
            primary,
            null,
            counts,
            secondary,
            tertiary,
            options
        )
    }

    /**
     * The Category fields come from the parent parcel, and the Sub Category fields come from
     * currentItem. Sub Category ID is sent as the raw id, while Category ID is converted to a
     * string.
     */
    private fun trackSubCategoryOpenEvent(
        position: Int,
        currentItem: FeedCategory,
        source: String?,
        sourceSection: String?,
        parentCategoryParcel: CategoryInfoParcel,
        subSource: String?,
    ) {
        val trackingOptions = TrackingOptions()
        val trackingEventName = "News Sub Category Visited"

        track(
            eventName = trackingEventName,
            primary = mapOf(
                "Source" to source,
                "Source Section" to (sourceSection ?: "na"),
                "Category" to parentCategoryParcel.catEngName,
                "Category ID" to parentCategoryParcel.catId.toString(),
                "Index" to position,
                "Sub Category" to currentItem.nameEn,
                "Sub Category ID" to currentItem.id,
                "Sub Source" to subSource
            ),
            options = trackingOptions,
        )
    }

    fun trackCategoryOpenEvent(
        position: Int,
        currentItem: FeedCategory,
        source: String,
        sourceSection: String?,
        parentCategoryParcel: CategoryInfoParcel?,
        subSource: String?,
    ) {
        // A repeat of the same id returns before anything is sent. A debug line is written only
        // when at least one logger is registered.
        if (lastCategoryLogFired == currentItem.id) {
            val logger = LoggerHolder.logger
            if (LoggerHolder.loggers.isNotEmpty()) {
                logger.log(2, null, "last log is fired is same with $lastCategoryLogFired")
            }
            return
        }
        // The id is recorded before the branch, so a sub-category and a top-level category share
        // one dedup slot.
        lastCategoryLogFired = currentItem.id

        if (parentCategoryParcel != null) {
            trackSubCategoryOpenEvent(
                position,
                currentItem,
                source,
                sourceSection,
                parentCategoryParcel,
                subSource
            )
            return
        }
        // Resolves to the private five-argument overload, which has no parent parcel.
        trackCategoryOpenEvent(position, currentItem, source, sourceSection, subSource)
    }

    private fun trackCategoryOpenEvent(
        position: Int,
        currentItem: FeedCategory,
        source: String?,
        sourceSection: String?,
        subSource: String?,
    ) {
        val trackingOptions = TrackingOptions()
        val trackingEventName = "News Category Visited"

        track(
            eventName = trackingEventName,
            primary = mapOf(
                "Source" to source,
                "Source Section" to (sourceSection ?: "na"),
                "Category" to currentItem.nameEn,
                "Category ID" to currentItem.id.toString(),
                "Index" to position,
                "Sub Source" to subSource
            ),
            options = trackingOptions,
        )
    }
}

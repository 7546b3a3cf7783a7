/*
 * Reports scroll, click and shown events for feed-widget carousels through the base track method
 * with the default destinations. All three events share the same core properties: source, a
 * one-based index, the widget id as a String, category, and the widget type as Content Type. The
 * shown and scrolled events also send the story count and the list of story ids. The clicked event
 * adds the CTA and the clicked content's id and title.
 */
package com.valbeto.libraries.newscommonmodels.grid.telemetry

import java.util.ArrayList

class FeedWidgetTelemetry : BaseGridTelemetry() {
    fun trackFeedWidgetScrolled(
        widgetId: Long,
        category: String?,
        index: Int,
        source: String,
        widgetType: String,
        storyCount: String,
        storiesId: List<Long>,
        scrollDepth: Int,
    ) {
        // ArrayList(storiesId) copies the ids into a new java.util.ArrayList, so the map does not
        // hold the caller's list. Scroll Depth is sent exactly as given.
        track(
            "Feed Widget Carousel Scrolled",
            mapOf(
                "Source" to source,
                "Index" to index + 1,
                "Widget ID" to widgetId.toString(),
                "Category" to category,
                "Content Type" to widgetType,
                "Count" to storyCount,
                "Content ID List" to ArrayList(storiesId),
                "Scroll Depth" to scrollDepth,
            ),
        )
    }

    fun trackFeedWidgetClicked(
        widgetId: Long,
        category: String?,
        index: Int,
        source: String,
        widgetType: String,
        clickSource: String,
        contentId: Long? = null,
        contentTitle: String? = null,
        scrollDepth: Int? = null,
    ) {
        // Here Scroll Depth is raised by one and null stays null, so 2 is sent as 3. Content ID
        // becomes a String or null.
        track(
            "Feed Widget Clicked",
            mapOf(
                "Source" to source,
                "Index" to index + 1,
                "Widget ID" to widgetId.toString(),
                "Category" to category,
                "Content Type" to widgetType,
                "CTA" to clickSource,
                "Content Title" to contentTitle,
                "Content ID" to contentId?.toString(),
                "Scroll Depth" to scrollDepth?.plus(1),
            ),
        )
    }

    fun trackFeedWidgetShown(
        widgetId: Long,
        category: String?,
        index: Int,
        source: String,
        widgetType: String,
        storyCount: String,
        storiesId: List<Long>,
    ) {
        // Sends the same properties as the scrolled event, except Scroll Depth.
        track(
            "Feed Widget Shown",
            mapOf(
                "Source" to source,
                "Index" to index + 1,
                "Widget ID" to widgetId.toString(),
                "Category" to category,
                "Content Type" to widgetType,
                "Count" to storyCount,
                "Content ID List" to ArrayList(storiesId),
            ),
        )
    }
}

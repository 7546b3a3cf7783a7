/*
 * Sends the category grid's series-card click and series-page open events through the base track
 * method with the default destinations.
 */
package com.valbeto.libraries.newscommonmodels.grid.telemetry

class CategoryGridTelemetry : BaseGridTelemetry() {
    fun trackSeriesCardClick(
        source: String,
        cardIdx: Int,
        title: String,
        categoryId: String?,
        contentTitle: String?,
    ) {
        // Index is sent one-based, so a card at cardIdx 0 is reported as 1. Category ID and
        // Content Title go into the map even when they are null.
        track(
            "Series Card Clicked",
            mapOf(
                "Source" to source,
                "Index" to cardIdx + 1,
                "Category" to title,
                "Category ID" to categoryId,
                "Content Title" to contentTitle,
            ),
        )
    }

    fun trackSeriesPageOpen(
        source: String,
        category: String,
    ) {
        track(
            "Series Page Opened",
            mapOf(
                "Source" to source,
                "Category" to category,
            ),
        )
    }
}

/*
 * Pairs a widget identifier with its ring list, which defaults to empty rather than null.
 */
package com.valbeto.libraries.newscommonmodels.models

data class PersistentWidgetData(
    val widgetId: String,
    val rings: List<PersistentWidgetRing> = emptyList()
)

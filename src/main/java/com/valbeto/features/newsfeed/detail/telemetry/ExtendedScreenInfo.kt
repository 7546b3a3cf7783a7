/*
 * Pairs a ScreenInfo with article depth and optional index, source id and sub-source as one value.
 */
package com.valbeto.features.newsfeed.detail.telemetry

import app.screen3.ScreenInfo

data class ExtendedScreenInfo(
    val screenInfo: ScreenInfo,
    val articleDepth: Int,
    val index: Int?,
    val sourceId: Long?,
    val subSource: String?,
) {
}

/*
 * Serializable payload that ImageStoryByWidgetIdUri wraps, holding a widget id and the selected
 * story id.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryByWidgetIdExternalDeepLinkData(
    val widgetId: Long,
    val selectedStoryId: Long,
)

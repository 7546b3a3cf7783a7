/*
 * Holds a widget id, a selected story id and a source. getName returns a URI template with a
 * braced placeholder for each of the three, and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryByWidgetIdDeepLinkData(
    val widgetId: Long,
    val selectedStoryId: Long,
    val source: String
) : SessionBase() {

    override fun getName(): String {
        return "dbapp://imagestory/bywidgetid/?source={source}&widgetId={widgetId}&selectedStoryId={selectedStoryId}"
    }

    override fun getCache(): i_2<ImageStoryByWidgetIdDeepLinkData> {
        return serializer()
    }
}

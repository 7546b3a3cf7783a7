/*
 * Serializable component tagged "youtube" holding only text. Its constant index 11 and null
 * optionalIndex use the uiComponentInt serial names.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ExtendedModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("youtube")
data class YoutubeUiComponent(
    val text: String
) : ExtendedModel {
    @SerialName("uiComponentIntType")
    override val index: Int = 11

    @SerialName("uiComponentIntSubType")
    override val optionalIndex: Int? = null
}

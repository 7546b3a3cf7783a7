package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ExtendedModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deserialized when the class discriminator is "youtube"; uiComponentIntType is fixed at 11 for
 * every instance.
 */
@Serializable
@SerialName("youtube")
data class YoutubeUiComponent(
    val text: String
) : ExtendedModel {
    override val uiComponentIntType: Int = 11

    override val uiComponentIntSubType: Int? = null
}

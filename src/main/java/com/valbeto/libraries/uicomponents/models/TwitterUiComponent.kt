/*
 * Twitter component tagged "twitter" that carries only its text.
 */
package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ExtendedModel

@Serializable
@SerialName("twitter")
data class TwitterUiComponent(
    val text: String
): ExtendedModel {
    /**
     * A body property with an initializer, so input may leave it out; it maps to the key
     * uiComponentIntType.
     */
    @SerialName("uiComponentIntType")
    override val index: Int = 9

    @SerialName("uiComponentIntSubType")
    override val optionalIndex: Int? = null
}

/*
 * A serializable component registered as "instagram" that carries one text value and exposes its
 * type number (default 10) and optional subtype as index and optionalIndex.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ExtendedModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("instagram")
class InstagramUiComponent(
    val text: String,
    val uiComponentIntType: Int = 10,
    val uiComponentIntSubType: Int? = null
) : ExtendedModel {
    override val index: Int
        get() = uiComponentIntType

    override val optionalIndex: Int?
        get() = uiComponentIntSubType

    override fun toString(): String {
        return "InstagramUiComponent(text=$text)"
    }

    /**
     * Only text decides equality and the hash; the type and subtype numbers are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is InstagramUiComponent && this.text == other.text
    }

    override fun hashCode(): Int {
        return this.text.hashCode()
    }
}

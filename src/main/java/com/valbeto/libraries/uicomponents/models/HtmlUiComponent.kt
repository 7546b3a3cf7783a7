/*
 * A serializable text component registered under the "html" serial name, exposing its type number
 * (default 1) and optional subtype as the model's index and optionalIndex.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ExtendedModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("html")
class HtmlUiComponent(
    val text: String,
    val bridgeSupported: Boolean = true,
    val uiComponentIntType: Int = 1,
    val uiComponentIntSubType: Int? = null,
) : ExtendedModel {
    override val index: Int
        get() = uiComponentIntType
    override val optionalIndex: Int?
        get() = uiComponentIntSubType

    override fun toString(): String {
        return "HtmlUiComponent(text=$text, bridgeSupported=$bridgeSupported)"
    }

    /**
     * Equality looks only at text and bridgeSupported, so components that differ just in
     * uiComponentIntType or uiComponentIntSubType compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is HtmlUiComponent
                && this.text == other.text
                && this.bridgeSupported == other.bridgeSupported
    }

    /**
     * Combines text's hash with 1231 for true or 1237 for false, the values Boolean.hashCode uses,
     * which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return 31 * this.text.hashCode() + if (this.bridgeSupported) 1231 else 1237
    }
}

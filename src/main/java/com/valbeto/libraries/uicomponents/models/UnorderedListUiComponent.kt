/*
 * Unordered list component tagged "ul"; its items are plain strings and have no default, so input
 * must supply them.
 */
package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ListModel

@Serializable
@SerialName("ul")
data class UnorderedListUiComponent(
    @SerialName("items")
    override val items: List<String>
) : ListModel {
    /**
     * Fixed type index 6, kept under the key uiComponentIntType.
     */
    @SerialName("uiComponentIntType")
    override val index: Int = 6

    @SerialName("uiComponentIntSubType")
    override val optionalIndex: Int? = null
}

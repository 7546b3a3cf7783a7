/*
 * A serializable list component registered as "ol" that wraps ComponentModel items and reports its
 * type number (default 5) and optional subtype through ListModel's index fields.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ComponentModel
import app.uicomponents.models.ListModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ol")
class OrderedListUiComponent(
    override val items: List<ComponentModel>,
    val uiComponentIntType: Int = 5,
    val uiComponentIntSubType: Int? = null,
    val maxNumberLength: Int = items.size.toString().length,
) : ListModel {
    override val index: Int
        get() = uiComponentIntType

    override val optionalIndex: Int?
        get() = uiComponentIntSubType

    override fun toString(): String {
        return "OrderedListUiComponent(items=$items)"
    }

    /**
     * Equality and hash depend only on items, ignoring maxNumberLength and the type numbers.
     */
    override fun equals(other: Any?): Boolean {
        return other is OrderedListUiComponent && this.items == other.items
    }

    override fun hashCode(): Int {
        return this.items.hashCode()
    }
}

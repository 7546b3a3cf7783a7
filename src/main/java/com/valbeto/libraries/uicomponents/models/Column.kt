/*
 * A serializable column cell holding an optional nested ValueModel, an optional bullet colour
 * string and an integer weight that defaults to 100. The data field is encoded with the
 * ComponentType serializer instead of a default one.
 */
package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.Serializable
import app.uicomponents.models.ComponentType
import app.uicomponents.models.ValueModel

@Serializable
class Column(
    @Serializable(with = ComponentType::class)
    val data: ValueModel? = null,
    val bulletColor: String? = null,
    val weight: Int = 100,
) {

    override fun toString(): String {
        return "Column(data=$data, bulletColor=$bulletColor, weight=$weight)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Column) return false

        // Relies on the nested model's own equals; for an AdsUiComponent, that compares identifier
        // and data.
        if (data != other.data) return false
        if (bulletColor != other.bulletColor) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (bulletColor?.hashCode() ?: 0)
        // The weight is added unchanged. For example, with null data and a null bulletColor the
        // hash is 31·0 + 0 = 0, then 31·0 + 100 = 100.
        result = 31 * result + weight
        return result
    }
}

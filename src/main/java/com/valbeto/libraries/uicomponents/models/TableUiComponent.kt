/*
 * Table component tagged "table": a column count plus optional rows, each row read and written
 * through TableRowSerializer; rows default to null.
 */
package com.valbeto.libraries.uicomponents.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ValueModel
import app.uicomponents.models.ListingModel
import app.uicomponents.models.TableRowSerializer

@Serializable
@SerialName("table")
data class TableUiComponent(
    val col: Int,
    val rows: List<@Serializable(with = TableRowSerializer::class) ListingModel>? = null
) : ValueModel {
    /**
     * A getter with no backing field, so it always returns 13 and is not serialized.
     */
    override val index: Int
        get() = 13

    override val optionalIndex: Int?
        get() = null
}

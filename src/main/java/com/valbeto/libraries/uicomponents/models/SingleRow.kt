/*
 * A serializable table row whose row kind is fixed at 0.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ListingModel
import app.uicomponents.models.ValueModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A plain table row of columns; its row kind (count) is 0.
 */
@Serializable
@SerialName("single")
data class SingleRow(
    override val id: String,
    override val columns: List<Column> = emptyList(),
    override val isHeader: Boolean = false,
) : ListingModel {
    /**
     * A getter with no backing field, so count is neither serialized nor part of equals or copy.
     */
    override val count: Int
        get() = 0
}

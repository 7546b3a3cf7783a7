package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ListingModel
import app.uicomponents.models.ValueModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Row holding a nested [group] of items.
 * [isExpanded] indicates whether the row is expanded or not.
 * */
@Serializable
@SerialName("grouped")
data class GroupedRow(
    override val id: String,
    override val columns: List<Column>,
    override val isHeader: Boolean = false,
    val group: List<SingleRow>,
    val isExpanded: Boolean = false
) : ListingModel {
    /**
     * Always 1, independent of how many items group holds or whether the row is expanded.
     */
    override val count: Int
        get() = 1
}

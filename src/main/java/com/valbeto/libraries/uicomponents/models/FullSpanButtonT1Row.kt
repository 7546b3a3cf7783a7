/*
 * Models a serializable listing row that carries an optional full-width button instead of column
 * data.
 */
package com.valbeto.libraries.uicomponents.models

import app.uicomponents.models.ListingModel
import app.uicomponents.models.ValueModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("fullSpanButtonT1")
data class FullSpanButtonT1Row(
    override val id: String,
    override val columns: List<Column> = emptyList(),
    override val isHeader: Boolean = false,
    val buttonUIComponent: ButtonFullT1UiComponent? = null
) : ListingModel {

    /**
     * Shortcut for button rows: no columns, and never a header.
     */
    constructor(id: String, buttonUIComponent: ButtonFullT1UiComponent)
            : this(id, emptyList(), false, buttonUIComponent)

    /**
     * Fixed at 2, whatever the button or columns hold.
     */
    override val count: Int
        get() = 2
}

/*
 * Describes a table row whose children and isEnabled default to columns and isHeader, so
 * implementers supply only the four stored values.
 */
package app.uicomponents.models

import com.valbeto.libraries.uicomponents.models.Column

/**
 * A table row: its id, its columns, whether it is a header row, and count, the row kind (0 single,
 * 1 grouped, 2 full-span button) that picks its serializer.
 */
interface ListingModel {
    val id: String

    val columns: List<Column>

    val isHeader: Boolean

    val count: Int

    /** The row's columns, as the table adapter reads them. */
    val children: List<Column> get() = columns

    /** A header row (column titles) is drawn in the header style. */
    val isEnabled: Boolean get() = isHeader
}

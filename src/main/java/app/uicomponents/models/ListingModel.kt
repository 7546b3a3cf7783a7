package app.uicomponents.models

/**
 * A table row: its id, its columns, whether it is a header row, and count, the row kind (0 single,
 * 1 grouped, 2 full-span button) that picks its serializer.
 */
interface ListingModel {
    val id: String

    val columns: List<ValueModel>

    val isHeader: Boolean

    val count: Int
}

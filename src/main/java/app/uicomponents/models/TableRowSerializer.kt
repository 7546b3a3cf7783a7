package app.uicomponents.models

import kotlinx.serialization.KSerializer

/**
 * The serializer of one table row (TableUiComponent.rows): the "TableRow" polymorphic serializer
 * [TableRowType.TABLE_ROW], keyed by the "type" field, as a Kotlin object the serialization plugin
 * can name.
 */
object TableRowSerializer : KSerializer<Any> by TableRowType.TABLE_ROW

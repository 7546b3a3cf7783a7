/*
 * Defines a selection-list row that answers and changes selection by id, each change carrying a
 * selection value.
 */
package app.ui.listener

/** A row of a selection list: tells whether an id is selected and changes the selection. */
interface SelectionHolder {
    val selection: Any?

    fun isSelected(id: Int): Boolean

    fun select(id: Int, selection: Any?)

    fun deselect(id: Int, selection: Any?)
}

/*
 * Keeps a fixed list of optional rows and maps positions among the rows currently shown to those
 * rows. Each row's state callback is wired once here and passes its shown position to notifier.
 * notifier must be assigned before any row changes state, or the lateinit read throws.
 */
package app.adapter

import android.view.ViewGroup

/**
 * Runs a group of extra rows (footers) of a list. Only the rows that currently have an extra row
 * count; a row's state change is reported to [notifier] at its position among those rows.
 */
open class FooterManager(private val items: List<RecyclerViewFooter<out Any>>) {

    /** Set by the adapter; receives (position within this group, change). */
    lateinit var notifier: (Int, RowState) -> Unit

    init {
        // The position is computed when the change happens, not at wiring time, because which rows
        // are shown can change.
        items.forEachIndexed { index, item ->
            item.onStateChanged = { state ->
                // rows before this one that are shown shift its position
                val position = items.subList(0, index).count { it.hasExtraRow() }
                notifier(position, state)
            }
        }
    }

    fun count(): Int = items.count { it.hasExtraRow() }

    /** The row at [position] among the rows that are shown. */
    fun footerAt(position: Int): RecyclerViewFooter<out Any> = items.filter { it.hasExtraRow() }[position]

    fun owns(viewType: Int): Boolean = items.any { it.viewType == viewType }

    /**
     * The first row with this view type builds the holder; an unknown type throws
     * NoSuchElementException.
     */
    fun createHolder(parent: ViewGroup, viewType: Int) =
        items.first { it.viewType == viewType }.createViewHolder(parent)
}

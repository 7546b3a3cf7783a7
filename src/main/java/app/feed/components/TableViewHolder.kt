/*
 * Shows a table component as a nested expandable list. The first bind creates the row adapter with
 * the column data, a layout manager and a divider decoration; each bind then swaps in the new rows
 * and, when expandedKeys is given, expands or collapses each grouped row to match it.
 */
package app.feed.components

import com.valbeto.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.table.GroupedRowAdapter as TableAdapter
import app.feed.table.RowDividerDecoration as TableDividerDecoration
import app.feed.table.RowDiffCallback as TableRowsUpdater
import com.valbeto.libraries.uicomponents.models.GroupedRow
import com.valbeto.libraries.uicomponents.models.TableUiComponent
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

class TableViewHolder(
    viewBinding: ExpandableViewBinding,
    private val expandedKeys: MutableSet<String>?,
    private val rowCallback: (String, Boolean) -> Unit,
    private val eventHandler: ActionClickListener
) : BaseViewHolder(viewBinding) {

    /**
     * Null until the first bind, then reused for every later bind of this holder.
     */
    private var adapter: TableAdapter? = null
    private val recyclerView: ExpandableRecyclerView = viewBinding.expandableRecyclerView


    fun bindTable(data: TableUiComponent) {
        if (adapter == null) {
            adapter = TableAdapter(data.col, rowCallback, eventHandler)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            recyclerView.adapter = adapter

            AppCompatResources.getDrawable(recyclerView.context, R.drawable.table_divider)?.let {
                recyclerView.addItemDecoration(TableDividerDecoration(it))
            }

            // No item animator, so the full refresh and the group toggles below appear without
            // default animations.
            recyclerView.itemAnimator = null
        }

        // Null rows leave the previously shown rows in place.
        data.rows?.let { rows ->
            adapter?.let { adapter ->
                val updater = TableRowsUpdater(adapter.items, rows)
                // The item list is replaced in place and then fully refreshed.
                adapter.items.clear()
                adapter.items.addAll(rows)
                adapter.notifyDataSetChanged()

                expandedKeys?.let {
                    adapter.items.forEachIndexed { index, item ->
                        (item as? GroupedRow)?.run {
                            if (expandedKeys.contains(id)) {
                                adapter.expand(index, false)
                            } else {
                                adapter.collapse(index, false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bind(data: Any?) {
        bindTable(data as TableUiComponent)
    }

    companion object: ExpandableViewHolderFactory(R.layout.table_child_view, 3)

}

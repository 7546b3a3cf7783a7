/*
 * Wraps a GroupedRowAdapter row layout; onBindViewHolder sets layoutItemPosition, a lateinit that
 * throws if read before the first bind, including through toString.
 */
package app.feed.table

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.ItemPosition
import pokercc.android.expandablerecyclerview.ItemClipper as u_2

class GroupedRowViewHolder(layout: LinearLayout) : RecyclerView.ViewHolder(layout) {

    override fun toString(): String {
        return "ViewHolder(layoutItemPosition=$layoutItemPosition, itemClipper=$itemClipper,${super.toString()})"
    }

    lateinit var layoutItemPosition: ItemPosition

    val itemClipper = u_2(layout)
}

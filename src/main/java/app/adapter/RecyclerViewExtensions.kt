/*
 * Adds a vertical divider drawn with divider_line. If that drawable cannot be loaded, no
 * decoration is added at all.
 */
package app.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.R

fun RecyclerView.addDivider() {
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider_line)
        drawable?.let {
            setDrawable(drawable)
            addItemDecoration(this)
        }
    }
}

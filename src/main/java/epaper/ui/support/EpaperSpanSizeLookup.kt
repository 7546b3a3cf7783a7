/*
 * Sizes cells of the fragment's grid by adapter view type; items of any other type take one span,
 * so two of them share a row.
 */
package epaper.ui.support

import androidx.recyclerview.widget.GridLayoutManager
import com.valbeto.epaper.epapermain.ui.EpaperFragment

class EpaperSpanSizeLookup(private val fragment: EpaperFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // View types 2 and 4 take the full row of two spans
        return if (fragment.epaperAdapter.getItemViewType(position) == 2 ||
            fragment.epaperAdapter.getItemViewType(position) == 4
        ) {
            2
        } else {
            1
        }
    }
}

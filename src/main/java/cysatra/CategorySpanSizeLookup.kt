/*
 * Makes the footer row fill every grid column while each category takes one; with 3 columns, the
 * footer spans 3.
 */
package cysatra

import androidx.recyclerview.widget.GridLayoutManager
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment

class CategorySpanSizeLookup(
    private val fragment: CategoryPreferenceFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = with(fragment.cysaTraAdapter) {
        // -1 is the footer view type
        if (getItemViewType(position) == -1) spanCount else 1
    }
}

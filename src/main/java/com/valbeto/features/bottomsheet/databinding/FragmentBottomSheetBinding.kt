/*
 * Keeps the bottom sheet layout's root and its card list for the fragment that shows the sheet.
 */
package com.valbeto.features.bottomsheet.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout fragment_bottom_sheet: the root and its card list (content_recycler_view).
 */
class FragmentBottomSheetBinding(
    private val rootLayout: ConstraintLayout,
    val contentRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}

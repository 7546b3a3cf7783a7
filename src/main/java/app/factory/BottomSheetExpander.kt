/*
 * Expands a Material bottom sheet to its full height as soon as the dialog it listens to is shown.
 * Every value of id runs the same three steps: cast the dialog to BottomSheetDialog, find its
 * design_bottom_sheet frame, and set that frame's behavior to expanded.
 */
package app.factory

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Fully expands the bottom sheet as soon as its dialog is shown.
class BottomSheetExpander(
    private val id: Int,
) : DialogInterface.OnShowListener {
    /**
     * Must be registered on a BottomSheetDialog. Any other dialog makes the cast below throw, and
     * so does a null dialog.
     */
    override fun onShow(d: DialogInterface?) {
        when (id) {
            0 -> {
                val bottomSheetDialog = d as BottomSheetDialog
                // Looks the sheet's container up by the Material library's design_bottom_sheet id.
                // If the lookup returned null, the cast to FrameLayout would throw.
                val bottomSheetFrameLayout =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrameLayout)
                // STATE_EXPANDED opens the sheet at full height rather than at its peek height.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            1 -> {
                val bottomSheetDialog = d as BottomSheetDialog
                val bottomSheetFrameLayout =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrameLayout)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            else -> {
                val bottomSheetDialog = d as BottomSheetDialog
                val bottomSheetFrameLayout =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrameLayout)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

package app.screen3

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet screens: each inflates its own content into the sheet, whose
 * container (the view's parent) carries the BottomSheetBehavior.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment()

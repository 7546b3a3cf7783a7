/*
 * Handles the media preview's buttons by action code. Code 0 navigates up, and any other code
 * shows a one-entry watermark popup whose selection goes to a SwitchedCallback built with the
 * fragment and code 15.
 */
package mediapreview

import android.view.View
import androidx.navigation.fragment.findNavController
import app.imagestory.SwitchedCallback
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import com.valbeto.features.mediapreview.ui.MediaPreviewImageFragment
import util.CommonUtils

class MediaPreviewClickListener2(
    private val fragment: MediaPreviewImageFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                val string = fragment.getString(R.string.watermark_menu_add_watermark)
                PopupMenuHelper.showPopup(
                    view,
                    CommonUtils.singletonListOf(
                        PopupMenuItem(2, R.drawable.ic_watermark_white, string)
                    ),
                    SwitchedCallback(fragment, 15)
                )
            }
        }
    }
}

package mediapreview

import android.view.View
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import app.imagestory.SwitchedCallback
import util.CommonUtils

/**
 * Action 0 shares the image straight away; any other action opens a menu with one add-watermark
 * entry.
 */
class ImageItemClickListener(
    private val viewHolder: ImageViewHolder,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The true flag asks for a share with a watermark.
            0 -> viewHolder.sendMessage(ShareClicked(true))
            else -> {
                val string = view.context.getString(R.string.watermark_menu_add_watermark)
                PopupMenuHelper.showPopup(
                    view,
                    CommonUtils.singletonListOf(
                        PopupMenuItem(2, R.drawable.ic_watermark_white, string)
                    ),
                    SwitchedCallback(viewHolder, 14)
                )
            }
        }
    }
}

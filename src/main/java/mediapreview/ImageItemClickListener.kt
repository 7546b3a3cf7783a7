/*
 * Handles an image item's two buttons by action code. Code 0 sends a share message straight away,
 * and any other code opens a one-entry watermark menu whose entry sends the same message.
 */
package mediapreview

import android.view.View
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import com.valbeto.R

class ImageItemClickListener(
    private val viewHolder: ImageViewHolder,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> viewHolder.sendMessage(ShareClicked(true))
            else -> {
                val string = view.context.getString(R.string.watermark_menu_add_watermark)
                PopupMenuHelper.showPopup(
                    view,
                    listOf(
                        PopupMenuItem(2, R.drawable.ic_watermark_white, string)
                    ),
                ) { _, menuItem ->
                    if (menuItem.itemId == 2) {
                        viewHolder.sendMessage(ShareClicked(true))
                    }
                }
            }
        }
    }
}

/*
 * Toolbar menu listener that handles no item: onMenuItemClick always returns false, so every click
 * is reported as unhandled. The fragment and kind are only stored.
 */
package download

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Stand-in: the R8-merged toolbar menu listener (kinds picked by an int) is in no file. Only kind 5,
 * the QR intro screen's (QrInfoFragment), is named; its menu qr_screen_menu has no items in any
 * file, so no item is handled here.
 */
class ToolbarMenuListener(
    val fragment: Fragment,
    val kind: Int,
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = false
}

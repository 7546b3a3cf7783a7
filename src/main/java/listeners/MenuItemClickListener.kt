/*
 * Handles the toolbar's menu clicks for NotificationCenterFragment and consumes only the search
 * item. Any other item returns false, meaning the click was not handled here.
 */
package listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.nav.util.openWith
import app.registry3.toDeepLink
import com.valbeto.R
import com.valbeto.libraries.actions.data.SearchDeepLinkData
import com.valbeto.notificationcenter.ui.NotificationCenterFragment

/**
 * The notification centre toolbar's menu (R.menu.search): its search item opens the search
 * screen, as the home toolbar's search icon does.
 */
class MenuItemClickListener(private val fragment: NotificationCenterFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_search) return false
        // requireContext throws if the fragment is detached when the click arrives; the deep link
        // carries this screen's source label.
        SearchDeepLinkData("Notification Section").toDeepLink().openWith(fragment.requireContext())
        return true
    }
}

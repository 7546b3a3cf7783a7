package epaper.ui.support

import android.view.MenuItem
import com.valbeto.epaper.epapermain.ui.EpaperFragment

/**
 * Kind 0 opens the city selection; any other value changes the date, and the click is always reported as
 * handled.
 */
class EpaperMenuClickListener(private val fragment: EpaperFragment, private val kind: Int) :
    MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (kind) {
            0 -> {
                fragment.openLocationSelection(fragment.requireView())
                true
            }
            else -> {
                fragment.showDatePicker()
                true
            }
        }
    }
}

/*
 * Binds one magazine row by hand. Both setters store their value, mark the row dirty and request a
 * rebind, and executeBindings copies the stored info to the views only while the row is dirty. A
 * tap reads the info at that moment and opens the edition link through NavHelpers, but only when
 * the handler is a MagazineFragment.
 */
package epaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import com.bumptech.glide.Glide
import com.valbeto.R
import com.valbeto.epaper.magazine.data.MagazineInfo
import com.valbeto.epaper.magazine.ui.MagazineFragment
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData
import widget.ViewActionListener

/**
 * One magazine row (layout item_magazine): name, date and cover of the magazine; a tap on the row
 * opens the magazine's edition (type 2) through its controller link, as the row's handler (the
 * magazine screen) is asked.
 */
class MagazineItemViewBinding(root: View) : MagazineBindingBase(
    null,
    root,
    root.findViewById<TextView>(R.id.title_text),
    root.findViewById<ImageView>(R.id.cover_image),
    root.findViewById<TextView>(R.id.date_text),
    root.findViewById<ImageView>(R.id.share_image),
) {
    /**
     * Starts true so the first executeBindings fills the views even if no setter has run.
     */
    private var dirty = true

    override fun setMagazineInfo(magazineInfo: MagazineInfo?) {
        this.magazineInfo = magazineInfo
        dirty = true
        requestRebind()
    }

    override fun setMagazineHandler(daoFactoryHolder: ViewActionListener?) {
        this.magazineHandler = daoFactoryHolder
        dirty = true
        requestRebind()
    }

    override fun executeBindings() {
        // Cleared before binding, so repeated rebind requests with no new data do nothing.
        if (!dirty) return
        dirty = false
        val info = magazineInfo
        titleText.text = info?.name
        dateText.text = info?.displayDate
        // With null info the texts are set to null and no image load is started.
        if (info != null) Glide.with(coverImage).load(info.thumbUrl).into(coverImage)
        // The listener reads magazineInfo and magazineHandler when tapped, so it always acts on
        // the latest values set.
        root.setOnClickListener { openEdition() }
    }

    private fun openEdition() {
        // Any other handler type, or none, makes the tap do nothing; a null info does the same.
        val fragment = magazineHandler as? MagazineFragment ?: return
        val info = magazineInfo ?: return
        val link = EpaperEditionControllerDeepLinkData(info.name, info.epaperCode, info.epaperDate, 2, "e-Paper", false).toDeepLink()
        NavHelpers.openDeepLink(link, fragment.requireContext())
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    /**
     * Stays true from any change until executeBindings has run.
     */
    override fun hasPendingBindings(): Boolean = dirty

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Generic variables are refused; only the two typed setters feed this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}

/*
 * Pushes a RalmetoInfoEntity into an item layout in two phases: setRalmetoInfo or invalidateAll
 * set dirty bits and request a rebind, and executeBindings later takes and clears those bits and
 * updates the icon and both texts. The lock guards only mDirtyFlags, and mRalmetoInfo is read at
 * bind time, so the latest assigned entity is the one shown. A null entity clears both texts and
 * shows the placeholder image.
 */
package app.databinding3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import com.valbeto.R
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity

/**
 * Binds ralmetoInfo's image, display name and letters into the icon and the two text views.
 * Pending work is tracked as bits in mDirtyFlags.
 */
class RalmetoItemBinding2 : RalmetoItemBinding {
    // bit 0: ralmetoInfo changed, bit 1: full rebind requested
    var mDirtyFlags: Long = 0

    constructor(
        bindingComponent: DataBindingComponent?, root: View,
        ralmetoIcon: ImageView,
        titleText: TextView,
        descriptionText: TextView
    ) : super(bindingComponent, root, ralmetoIcon, titleText, descriptionText)

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any pending bit 0, which loses nothing because
            // executeBindings treats bits 0 and 1 alike through the mask 3.
            this.mDirtyFlags = 2
        }
        this.requestRebind()
    }

    /**
     * True from any set or invalidate call until the next executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Returning false means changes made inside the entity never trigger a rebind; only a new
     * setRalmetoInfo or invalidateAll call does.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Unknown ids return false so the caller learns this layout lacks that variable; for id 11, a
     * value that is not a RalmetoInfoEntity throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var success: Boolean = true
        // 11 is the binding variable id of ralmetoInfo
        if (11 == variableId) {
            this.setRalmetoInfo(variable as RalmetoInfoEntity?)
        } else {
            success = false
        }
        return success
    }

    override fun setRalmetoInfo(`val`: RalmetoInfoEntity?) {
        mRalmetoInfo = `val`
        synchronized(this) {
            // OR keeps a pending full-rebind bit, e.g. flags 2 become 3.
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        this.notifyPropertyChanged(11)
        super.requestRebind()
    }

    override fun executeBindings() {
        var ralmetoInfoDisplayName: String? = null
        var ralmetoInfoLetters: String? = null
        var ralmetoInfoImg: String? = null
        var mDirtyFlags: Long
        // Snapshot and clear in one locked step, so a set arriving mid-bind sets a fresh bit and
        // schedules another pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val ralmetoInfo: RalmetoInfoEntity? = mRalmetoInfo
        // Mask 3 covers both bits: flags 1, 2 or 3 rebind, while 0 skips all view work.
        if ((mDirtyFlags and 3L) != 0L) {
            if (ralmetoInfo != null) {
                ralmetoInfoDisplayName = ralmetoInfo.displayName
                ralmetoInfoLetters = ralmetoInfo.letters
                ralmetoInfoImg = ralmetoInfo.img
            }
        }
        if ((mDirtyFlags and 3L) != 0L) {
            // A null image, including the null-entity case, shows the placeholder directly without
            // an image request.
            if (ralmetoInfoImg != null) {
                ImageRequests.load(
                    GlideImageCache.getInstance(this.ralmetoIcon.context),
                    this.ralmetoIcon,
                    ralmetoInfoImg,
                    ImageOptions(R.drawable.image_placeholder),
                )
            } else {
                this.ralmetoIcon.setImageResource(R.drawable.image_placeholder)
            }
            // Null locals clear the texts, so a null entity does not leave old values on screen.
            TextViewBindingAdapter.setText(this.titleText, ralmetoInfoDisplayName)
            TextViewBindingAdapter.setText(this.descriptionText, ralmetoInfoLetters)
        }
    }
}

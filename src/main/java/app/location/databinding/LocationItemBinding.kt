/*
 * Binds one list row to a NotificationAutoStartInfo item using dirty flags. setItem sets bit 1 and
 * setViewModel sets bit 2, and each then asks for a rebind. invalidateAll sets bit 4.
 * executeBindings reads and clears the flags under the object's lock, then updates only the views
 * whose bits are set. setVariable sends ids 1 and 6 to the two setters, so binding by variable id
 * takes the same path.
 */
package app.location.databinding

import com.valbeto.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.image2.DiskCacheStrategy
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.location.model.NotificationAutoStartInfo
import app.location.presenter.LocationPresenter

/**
 * Slot 0 of bindings is the root ConstraintLayout. Slots 1 to 5 are handed to ContentBinding in
 * the order image, then the views at slots 3, 2, 1 and 4.
 */
class LocationItemBinding internal constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ContentBinding(
    bindingComponent, view,
    bindings[5] as ImageView?,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
    bindings[1] as TextView?,
    bindings[4] as TextView?
) {
    /**
     * It starts with all bits set, but invalidateAll in init sets it to 4 before the first bind.
     */
    var mDirtyFlags: Long = -1

    /**
     * The numbers 1 and 2 given to the two listeners in init are the only difference between them.
     */
    val buttonClickListener: AutoStartPromptClickListener
    val rowClickListener : AutoStartPromptClickListener

    constructor(view: View, root: DataBindingComponent?) : this(
        root,
        view,
        ContentBinding.mapSlots(root, view)
    )

    /**
     * The listeners are created before invalidateAll, so they exist when the first bind attaches
     * them.
     */
    init {
        this.imageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.infoView.setTag(null)
        this.statusView.setTag(null)
        setRootTag(view)
        rowClickListener = AutoStartPromptClickListener(1, this)
        buttonClickListener = AutoStartPromptClickListener(2, this)
        invalidateAll()
    }

    override fun setItem(item: NotificationAutoStartInfo?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: LocationPresenter?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Example: after invalidateAll and then setItem, the flags are 4 or 1 = 5. Both masks match,
     * so the texts, the image and the listeners are all set. A later setItem alone gives 1, so
     * only the image and texts are updated.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var schemeImage: String? = null
        var title: String? = null
        var message: String? = null
        val item = this.item
        // Mask 5 matches the item bit or the full-rebind bit. A null item leaves all three values
        // null, which clears the texts.
        if ((dirtyFlags and 5) != 0L) {
            if (item != null) {
                schemeImage = item.msg
                title = item.imgUrl
                message = item.title
            }
        }
        // The image URL comes from item.imgUrl, titleView shows item.msg, and statusView shows
        // item.title.
        if ((dirtyFlags and 5) != 0L) {
            ImageRequests.load(GlideImageCache.getInstance(imageView.context),
                imageView, title, ImageOptions(R.drawable.ic_auto_launch,
                    diskCacheStrategy = DiskCacheStrategy.ALL))
            TextViewBindingAdapter.setText(titleView, schemeImage)
            TextViewBindingAdapter.setText(statusView, message)
        }
        // Only invalidateAll sets bit 4, so the listeners are attached on a full rebind and not
        // when an item changes.
        if ((dirtyFlags and 4) != 0L) {
            subtitleView.setOnClickListener(buttonClickListener)
            infoView.setOnClickListener(rowClickListener)
        }
    }
    /**
     * The flags are read under the same lock that the setters and executeBindings use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, taget: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * It returns false for any other id, so the caller knows this binding does not hold that
     * variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setItem(variable as NotificationAutoStartInfo?)
        } else if (6 == variableId) {
            setViewModel(variable as LocationPresenter?)
        } else {
            variableSet = false
        }
        return variableSet
    }

}

/*
 * Binds one e-paper edition row: it shows the edition's name, display date and thumbnail, opens an
 * edition deep link when the row is tapped and shares the edition when the icon is tapped. Setting
 * epaperInfo or presenter sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the same lock and updates only what the bits call for. Both
 * listeners go through accept by source id and read epaperInfo and presenter at tap time, treating
 * the presenter as an EpaperFragment for its context and view model.
 */
package epaper.databinding

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.nav.util.NavHelpers
import app.registry3.DeepLinkOpenable
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData
import epaper.ui.EpaperViewModel
import app.registry3.toDeepLink
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import epaper.EpaperNavigator
import epaper.ui.shareEpaper

class EpaperItemBinding private constructor(dataBindingComponent: DataBindingComponent?, view: View, bindings: Array<out Any?>) : EpaperItemBindingBase(dataBindingComponent, view, bindings[0] as ConstraintLayout, bindings[3] as TextView, bindings[1] as TextView, bindings[2] as ImageView, bindings[4] as ImageView), IndexedViewConsumer {
    /**
     * openEditionClickListener sits on rootLayout and calls accept(1); shareClickListener sits on
     * iconView and calls accept(2).
     */
    private val shareClickListener: View.OnClickListener
    private val openEditionClickListener: View.OnClickListener
    /**
     * Bit 0x1 means epaperInfo changed, 0x2 means presenter changed and 0x4 means a full
     * invalidate; after init every access is under synchronized(this).
     */
    private var mDirtyFlags: Long

    /**
     * mapBindings collects the layout's 5 bound views into an array, and the primary constructor
     * picks them out by fixed index, so those indices have to stay in step with the layout.
     */
    constructor(view: View, dataBindingComponent: DataBindingComponent?) : this(
        dataBindingComponent,
        view,
        ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null)
    )

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 or 0x2 is dropped; nothing is lost,
            // because 0x4 alone passes the 0x5 test in executeBindings and epaperInfo is read
            // again.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * This is true from any setter or invalidateAll until the next executeBindings clears the
     * bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 6 goes to presenter and 11 to epaperInfo, the same ids the setters pass to
     * notifyPropertyChanged; any other id returns false and leaves this binding untouched.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setPresenter(variable as EpaperNavigator?)
        } else if (11 == variableId) {
            setEpaperInfo(variable as EpaperInfo?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPresenter(navigator: EpaperNavigator?) {
        presenter = navigator
        synchronized(this) {
            // Only 0x2 is set, and executeBindings ignores it: the presenter is read only when a
            // view is tapped, so no view needs updating.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setEpaperInfo(info: EpaperInfo?) {
        epaperInfo = info
        synchronized(this) {
            // Example: calling setEpaperInfo after a finished bind leaves the flags at 0x1, and
            // 0x1 and 0x5 is nonzero, so the next pass reloads the thumbnail and both texts
            // without reattaching listeners.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var displayDate: String? = null
        var nameInfo: String? = null
        var thumbUrl: String? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Taking a snapshot and clearing it in one locked step means a setter that runs during
            // the view updates sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        // info
        val info: EpaperInfo? = epaperInfo
        if ((dirtyFlags and 0x5L) != 0L) {
            // With a null info the three strings stay null, so both texts are set to null and
            // Glide is given a null url.
            if (info != null) {
                // read info.displayDate
                displayDate = info.displayDate
                // read info.thumbUrl
                thumbUrl = info.thumbUrl
                // read info.name
                nameInfo = info.name
            }
        }
        // Listeners are attached only on full invalidation. They read epaperInfo and presenter at
        // click time, so rebinding a row needs no new listeners.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.rootLayout.setOnClickListener(openEditionClickListener)
            this.iconView.setOnClickListener(shareClickListener)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            // Glide.with(imageView) ties the load to the view's lifecycle, and into(imageView)
            // replaces any earlier request on the same view, which matters when rows are reused.
            Glide.with(imageView).load(thumbUrl).into(imageView)
            TextViewBindingAdapter.setText(subtitleView, displayDate)
            TextViewBindingAdapter.setText(titleView, nameInfo)
        }
    }

    // callback impls
    override fun accept(sourceId: Int, callbackArg0: View?) {
        // Ids other than 1 and 2 do nothing; each branch also does nothing while presenter is
        // null.
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                // info
                val info: EpaperInfo? = epaperInfo
                // navigator
                val navigator: EpaperNavigator? = presenter
                // navigator != null
                val navigatorJavaLangObjectNull: Boolean = navigator != null
                if (navigatorJavaLangObjectNull) {
                    // Preconditions: presenter is an EpaperFragment, and epaperInfo is set
                    // whenever presenter is; otherwise the cast or the !! throws.
                    val fragment: Fragment = navigator as EpaperFragment
                    val epaperInfo: EpaperInfo = info!!
                    // The link carries the edition's name, code and date from epaperInfo plus
                    // fixed values, and it is opened with the fragment's context, which
                    // requireContext needs the fragment to be attached to supply.
                    val deepLink: DeepLinkOpenable = (
                        EpaperEditionControllerDeepLinkData(
                            epaperInfo.name,
                            epaperInfo.epaperCode,
                            epaperInfo.epaperDate,
                            1,
                            "e-Paper",
                            false
                        )
                    ).toDeepLink()
                    val context: Context = fragment.requireContext()
                    NavHelpers.openDeepLink(deepLink, context)
                }
            }
            2 -> {
                // localize variables for thread safety
                // navigator
                val navigator: EpaperNavigator? = presenter
                // info
                val info: EpaperInfo? = epaperInfo
                // navigator != null
                val navigatorJavaLangObjectNull: Boolean = navigator != null
                if (navigatorJavaLangObjectNull) {
                    val fragment = navigator as EpaperFragment
                    val epaperInfo: EpaperInfo = info!!
                    val epaperViewModel: EpaperViewModel = fragment.epaperViewModel
                    val shareInfo: ShareInfo? = epaperInfo.shareInfo
                    // Nothing happens when the edition has no shareInfo.
                    if (shareInfo != null) {
                        // The share is a suspend call, so it runs in the view model's scope rather
                        // than in the click handler and is cancelled if that view model is
                        // cleared.
                        epaperViewModel.viewModelScope.launch {
                            epaperViewModel.shareEpaper(epaperInfo, shareInfo)
                        }
                    }
                }
            }
        }
    }

    init {
        // -1 sets every bit, but invalidateAll below overwrites it with 4 before any bind runs, so
        // the first pass attaches the listeners and fills the views.
        mDirtyFlags = -1L
        this.rootLayout.setTag(null)
        this.subtitleView.setTag(null)
        this.titleView.setTag(null)
        this.imageView.setTag(null)
        this.iconView.setTag(null)
        // setRootTag links this binding to its root view so it can be found from that view later.
        setRootTag(view)
        // listeners
        shareClickListener = View.OnClickListener { accept(2, it) }
        openEditionClickListener = View.OnClickListener { accept(1, it) }
        invalidateAll()
    }
}

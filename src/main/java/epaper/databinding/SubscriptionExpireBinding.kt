/*
 * Binds the e-paper subscription-expired screen: it holds a SubscriptionExpireViewModelState and
 * wires three clickable views to close the screen, open an offer deep link or start subscribing.
 * No view content depends on the state, so executeBindings only attaches the listeners, and only
 * when the full-invalidate bit 0x2 is set. Each tap goes through accept with a source id, reads
 * viewModel at that moment and treats it as an EpaperSubscriptionExpireFragment. The companion
 * inflate creates the view and this binding together.
 */
package epaper.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.nav.util.NavHelpers
import app.registry3.DeepLinkOpenable
import app.registry3.toDeepLink
import app.ui.listener2.IndexedClickListener
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.google.android.material.button.MaterialButton
import epaper.subscription.intro.SubscriptionExpireViewModel
import epaper.subscription.intro.SubscriptionExpireViewModelState
import kotlinx.coroutines.launch

class SubscriptionExpireBinding private constructor(
    dataBindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : ExpireFragmentBinding(
    dataBindingComponent,
    view,
    bindings[2] as MaterialButton,
    bindings[3] as MaterialButton,
    bindings[1] as ImageView,
    bindings[7] as ProgressBar,
    bindings[4] as ConstraintLayout,
    bindings[6] as TextView
), IndexedViewConsumer {
    /**
     * offerClickListener goes on buttonFirst with source id 2, subscribeClickListener on
     * buttonSecond with id 3, and closeClickListener on imageView with id 1.
     */
    private val offerClickListener: IndexedClickListener
    private val subscribeClickListener: IndexedClickListener
    private val closeClickListener: IndexedClickListener
    /**
     * Bit 0x1 means viewModel was set and 0x2 means a full invalidate; after init every access is
     * under synchronized(this).
     */
    private var mDirtyFlags: Long

    /**
     * mapBindings fills 8 slots, with sViewsWithIds placing four views by resource id into slots 4
     * to 7; the primary constructor reads slots 1 to 4, 6 and 7 by fixed index.
     */
    constructor(view: View, dataBindingComponent: DataBindingComponent?) : this(
        dataBindingComponent,
        view,
        ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds)
    )

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 2 drops a pending 0x1, which costs nothing because executeBindings never
            // reads 0x1.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only id 6 is accepted and passed to setViewModel; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (6 == variableId) {
            setViewModel(variable as SubscriptionExpireViewModelState?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: SubscriptionExpireViewModelState?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Example: calling setViewModel after the first bind leaves the flags at 0x1, and 0x1
            // and 0x2 is zero, so the rebind changes no view and later taps simply read the new
            // state.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a setter that races with this
            // bind from being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The listeners are set only on a full invalidate. Changing the view model does not
        // reattach them, because they read viewModel at click time.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.buttonFirst.setOnClickListener(offerClickListener)
            this.buttonSecond.setOnClickListener(subscribeClickListener)
            this.imageView.setOnClickListener(closeClickListener)
        }
    }

    // callback impls
    override fun accept(sourceId: Int, callbackArg0: View?) {
        // Each branch does nothing while viewModel is null; otherwise it needs viewModel to be an
        // EpaperSubscriptionExpireFragment, or the cast throws.
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                // viewModel
                val viewModel: SubscriptionExpireViewModelState? = this.viewModel
                // viewModel != null
                val viewModelJavaLangObjectNull: Boolean = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    (viewModel as EpaperSubscriptionExpireFragment).closeWithResult("subscription_expire_close")
                }
            }
            2 -> {
                // localize variables for thread safety
                // viewModel
                val viewModel: SubscriptionExpireViewModelState? = this.viewModel
                // viewModel != null
                val viewModelJavaLangObjectNull: Boolean = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    val fragment: Fragment = viewModel as EpaperSubscriptionExpireFragment
                    // OfferDeepLinkData is built with no arguments, so every tap opens the same
                    // offer link; requireContext throws if the fragment is not attached.
                    val deepLink: DeepLinkOpenable = OfferDeepLinkData().toDeepLink()
                    val context: Context = fragment.requireContext()
                    NavHelpers.openDeepLink(deepLink, context)
                }
            }
            3 -> {
                // localize variables for thread safety
                // viewModel
                val viewModel: SubscriptionExpireViewModelState? = this.viewModel
                // viewModel != null
                val viewModelJavaLangObjectNull: Boolean = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    val expireViewModel: SubscriptionExpireViewModel =
                        (viewModel as EpaperSubscriptionExpireFragment).viewModel
                    // onSubscribeClick is a suspend call, so it runs in the fragment's view model
                    // scope and is cancelled if that view model is cleared.
                    expireViewModel.viewModelScope.launch {
                        expireViewModel.onSubscribeClick()
                    }
                }
            }
        }
    }

    companion object {
        /** Inflates fragment_epaper_subscription_expire and binds it (the module's mapper's role for this layout). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): SubscriptionExpireBinding {
            // Inflating with root but attachToRoot false lets root supply layout params; the view
            // is then added by hand, and a null root just skips the add.
            val view = inflater.inflate(com.valbeto.R.layout.fragment_epaper_subscription_expire, root, false)
            if (attachToRoot) root?.addView(view)
            return SubscriptionExpireBinding(view, null)
        }

        /**
         * Maps view resource ids to binding slots for mapBindings; the companion init fills it
         * once, when the class is first initialized.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131363197, 4)
            sViewsWithIds.put(2131362542, 5)
            sViewsWithIds.put(2131363486, 6)
            sViewsWithIds.put(2131363020, 7)
        }
    }

    init {
        // -1 marks everything, and invalidateAll below narrows it to 2 so the first bind attaches
        // the three listeners.
        mDirtyFlags = -1L
        // Tags on the bound views are cleared, including the root taken straight from slot 0
        // because the base class is not given it; setRootTag then links this binding to the root
        // view.
        this.buttonFirst.setTag(null)
        this.buttonSecond.setTag(null)
        this.imageView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        // listeners
        offerClickListener = IndexedClickListener(2, this)
        subscribeClickListener = IndexedClickListener(3, this)
        closeClickListener = IndexedClickListener(1, this)
        invalidateAll()
    }
}

package epaper.databinding

import android.content.Context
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
import app.ui.listener.AppClickListener
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.google.android.material.button.MaterialButton
import epaper.subscription.intro.SubscriptionExpireViewModel
import epaper.subscription.intro.SubscriptionExpireViewModelState
import kotlinx.coroutines.launch

/**
 * Binds the subscription-expired screen. Slots 1-4, 6 and 7 of the mapped views feed the base
 * class; slot 5 is mapped but never bound.
 */
class SubscriptionExpireBinding private constructor(
    dataBindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : SubscriptionExpireBindingBase(
    dataBindingComponent,
    view,
    bindings[2] as MaterialButton,
    bindings[3] as MaterialButton,
    bindings[1] as ImageView,
    bindings[7] as ProgressBar,
    bindings[4] as ConstraintLayout,
    bindings[6] as TextView
), IndexedViewConsumer {
    private val offerClickListener: AppClickListener
    private val subscribeClickListener: AppClickListener
    private val closeClickListener: AppClickListener
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means the listeners must be set; -1 marks
     * every bit dirty before the first pass.
     */
    private var mDirtyFlags: Long

    constructor(view: View, dataBindingComponent: DataBindingComponent?) : this(
        dataBindingComponent,
        view,
        ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds)
    )

    override fun invalidateAll() {
        synchronized(this) {
            // This sets only the listener bit. Nothing in executeBindings reads the view model, so
            // 0x1 alone never changes a view.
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (6 == variableId) {
            // An argument that is not a SubscriptionExpireViewModelState throws ClassCastException
            // here. A null argument is stored as null.
            setViewModel(variable as SubscriptionExpireViewModelState?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: SubscriptionExpireViewModelState?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The flags are copied and cleared under the lock, so a set made during binding marks a new
     * pass and is not lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The listeners are set only on a full invalidate. Changing the view model does not
        // reattach them, because they read mViewModel at click time.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.offerButton.setOnClickListener(offerClickListener)
            this.subscribeButton.setOnClickListener(subscribeClickListener)
            this.closeButton.setOnClickListener(closeClickListener)
        }
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        // The source ids match the first argument given to each AppClickListener in init: 1 is
        // close, 2 is offer and 3 is subscribe.
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                // viewModel
                val viewModel: SubscriptionExpireViewModelState? = mViewModel
                // viewModel != null
                val viewModelJavaLangObjectNull: Boolean = viewModel != null
                // A click before any view model is set does nothing. The cast throws if the state
                // object is not an EpaperSubscriptionExpireFragment.
                if (viewModelJavaLangObjectNull) {
                    (viewModel as EpaperSubscriptionExpireFragment).closeWithResult("subscription_expire_close")
                }
            }
            2 -> {
                // localize variables for thread safety
                // viewModel
                val viewModel: SubscriptionExpireViewModelState? = mViewModel
                // viewModel != null
                val viewModelJavaLangObjectNull: Boolean = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    val fragment: Fragment = viewModel as EpaperSubscriptionExpireFragment
                    // This opens the offer deep link with the fragment's context. requireContext
                    // throws if the fragment is detached.
                    val deepLink: DeepLinkOpenable = com.bumptech.glide.c.n(OfferDeepLinkData())
                    val context: Context = fragment.requireContext()
                    NavHelpers.openDeepLink(deepLink, context)
                }
            }
            3 -> {
                // localize variables for thread safety
                // viewModel
                val viewModel: SubscriptionExpireViewModelState? = mViewModel
                // viewModel != null
                val viewModelJavaLangObjectNull: Boolean = viewModel != null
                if (viewModelJavaLangObjectNull) {
                    val expireViewModel: SubscriptionExpireViewModel =
                        (viewModel as EpaperSubscriptionExpireFragment).viewModel
                    // onSubscribeClick runs in viewModelScope, so it is cancelled when the view
                    // model is cleared, not when the view goes away.
                    expireViewModel.viewModelScope.launch {
                        expireViewModel.onSubscribeClick()
                    }
                }
            }
        }
    }

    companion object {
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Each entry maps a layout id to its slot in the bindings array.
            sViewsWithIds.put(2131363197, 4)
            sViewsWithIds.put(2131362542, 5)
            sViewsWithIds.put(2131363486, 6)
            sViewsWithIds.put(2131363020, 7)
        }
    }

    init {
        // All bits are dirty until the invalidateAll call below resets them to the listener bit.
        mDirtyFlags = -1L
        // Clearing the tags keeps data binding from treating these views as still unbound.
        this.offerButton.setTag(null)
        this.subscribeButton.setTag(null)
        this.closeButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        // listeners
        offerClickListener = AppClickListener(2, 3, this)
        subscribeClickListener = AppClickListener(3, 3, this)
        closeClickListener = AppClickListener(1, 3, this)
        // This schedules the first pass that attaches the click listeners.
        invalidateAll()
    }
}

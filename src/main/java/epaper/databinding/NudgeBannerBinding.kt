package epaper.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.epapermain.data.model.NudgeInfo
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.libraries.actions.data.OfferDeepLinkData
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import app.ui.listener.ActionClickListener
import app.nav.util.NavHelpers
import epaper.subscription.intro.SubscriptionIntroViewModel
import app.subscription7.SubscriptionType
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * Binding for the nudge banner; the array from mapBindings holds views by slot, so the casts in
 * the base call depend on the slot numbers set in sViewsWithIds.
 */
class NudgeBannerBinding private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    _bindings: Array<Any?>
) : NudgeBindingBase(_bindingComponent, _root, _bindings[1] as MaterialButton, _bindings[2] as View,
    _bindings[0] as ConstraintLayout, _bindings[4] as TextView, _bindings[5] as TextView),
    IndexedViewConsumer {
  /**
   * Starts at -1 so every bit reads dirty until the init block's invalidateAll replaces it.
   */
  var mDirtyFlags: Long = -1

  val mCallback20: ActionClickListener

  constructor(view: View, bindingComponent: DataBindingComponent) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds))

  init {
    this.button.setTag(null)
    this.nudgeRoot.setTag(null)
    setRootTag(_root)
    // listeners
    mCallback20 = ActionClickListener(1, 3, this)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the "bind listeners" bit; bits 0x1 and 0x2 mark the nudge info and view model,
      // which executeBindings does not read.
      mDirtyFlags = 0x4L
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

  public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
    return false
  }

  // variable ids: 14 is the nudge info, 6 the view model
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    when(variableId) {
      14 -> {
        setNudgeInfo(variable as NudgeInfo?)
      }
      6 -> {
        setViewModel(variable as SubscriptionIntroViewModel?)
      }
      else -> {
        return false
      }
    }
    return true
  }

  override fun setNudgeInfo(nudgeInfo: NudgeInfo?) {
    this.mNudgeInfo = nudgeInfo
    synchronized(this) {
      // Only marks the info dirty; the click handler reads mNudgeInfo at click time, so a new
      // value takes effect without a rebind.
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(14)
    super.requestRebind()
  }

  override fun setViewModel(viewModel: SubscriptionIntroViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(6)
    super.requestRebind()
  }

  /**
   * Does nothing unless both the view model and the nudge info are set; the view model must be an
   * EpaperFragment or the cast throws.
   */
  override fun accept(callbackId: Int, view: View?) {
    val nudgeInfo = mNudgeInfo
    val viewModel = mViewModel
    if (viewModel != null && nudgeInfo != null) {
      val fragment = viewModel as EpaperFragment
      val ctaType = nudgeInfo.ctaType
      val subHead = nudgeInfo.subHead
      val epaperViewModel = fragment.viewModel
      val analytics = epaperViewModel.subscriptionAnalytics
      // The click is tracked before the CTA type is checked, so every click is counted, even for a
      // type that leads nowhere.
      TrackingManager.instance.trackEvent("In-App Prompt Clicked", analytics.eventProperties(subHead),
          TrackingOptions(false, false, false, true, 47))
      SubscriptionType.PREMIUM
      // Only "TRIAL" and "PREMIUM" do anything; any other ctaType is tracked and then ignored.
      if (ctaType == "TRIAL") {
        val trialViewModel = fragment.viewModel
        // startTrial runs in the fragment view model's scope, so it is cancelled with that view
        // model, not with this binding.
        trialViewModel.viewModelScope.launch {
          trialViewModel.startTrial()
        }
        return
      }
      if (ctaType == "PREMIUM") {
        val deepLink = com.bumptech.glide.c.n(OfferDeepLinkData())
        val context = fragment.requireContext()
        NavHelpers.navigate(deepLink, context, null, 14)
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // Listeners are attached only on a full invalidate; setting a variable alone never reattaches
    // them.
    if ((dirtyFlags and 0x4L) != 0L) {
        this.button.setOnClickListener(mCallback20)
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(2131362377, 2)
      sViewsWithIds.put(2131362550, 3)
      sViewsWithIds.put(2131363381, 4)
      sViewsWithIds.put(2131363382, 5)
      sViewsWithIds.put(2131363161, 6)
    }
  }
}

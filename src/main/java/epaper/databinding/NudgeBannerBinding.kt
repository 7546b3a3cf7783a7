/*
 * Binds a subscription nudge banner. Its retry button, once wired, reports the click to tracking
 * and then either starts a trial or opens the premium offer, depending on the bound NudgeInfo's
 * ctaType. setNudgeInfo and setNudgeHandler store their values and set dirty bits, and
 * invalidateAll sets the listener bit. executeBindings attaches the button listener only for that
 * bit. The click reads the stored info and handler when it happens, so both setters must have run
 * before a tap has any effect.
 */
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
import app.registry3.toDeepLink
import app.nav.util.NavHelpers
import epaper.subscription.intro.NudgeHandler
import app.subscription7.SubscriptionType
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * The base takes slot 1 as the button, slot 2 as a plain view, slot 0 as the content
 * ConstraintLayout and slots 4 and 5 as text views, out of a 7-slot array.
 */
class NudgeBannerBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    _bindings: Array<Any?>
) : NudgeBindingBase(_bindingComponent, _root, _bindings[1] as MaterialButton, _bindings[2] as View,
    _bindings[0] as ConstraintLayout, _bindings[4] as TextView, _bindings[5] as TextView),
    IndexedViewConsumer {
  /**
   * Starts as all ones; init's invalidateAll replaces it with 0x4.
   */
  var mDirtyFlags: Long = -1

  val mCallback20: View.OnClickListener

  /**
   * The five ids in sViewsWithIds fill slots 2 to 6; the remaining slots come from binding tags.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds))

  init {
    this.retryButton.setTag(null)
    this.contentLayout.setTag(null)
    setRootTag(_root)
    // listeners
    mCallback20 = View.OnClickListener { accept(1, it) }
    // Runs after mCallback20 is built, so the first executeBindings has a listener to attach. The
    // lambda always passes 1, which accept ignores.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the "bind listeners" bit; bits 0x1 and 0x2 mark the nudge info and the nudge handler,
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

  // variable ids: 14 is the nudge info, 6 the nudge handler
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    // Accepts ids 14 and 6; any other id returns false without touching the flags.
    when(variableId) {
      14 -> {
        setNudgeInfo(variable as NudgeInfo?)
      }
      6 -> {
        setNudgeHandler(variable as NudgeHandler?)
      }
      else -> {
        return false
      }
    }
    return true
  }

  override fun setNudgeInfo(nudgeInfo: NudgeInfo?) {
    this.nudgeInfo = nudgeInfo
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(14)
    super.requestRebind()
  }

  override fun setNudgeHandler(viewModel: NudgeHandler?) {
    this.nudgeHandler = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(6)
    super.requestRebind()
  }

  /**
   * Does nothing unless both the nudge handler and the nudge info are set; the handler must be an
   * EpaperFragment or the cast throws.
   */
  override fun accept(callbackId: Int, view: View?) {
    val nudgeInfo = nudgeInfo
    val viewModel = nudgeHandler
    if (viewModel != null && nudgeInfo != null) {
      val fragment = viewModel as EpaperFragment
      val ctaType = nudgeInfo.ctaType
      val subHead = nudgeInfo.subHead
      val epaperViewModel = fragment.epaperViewModel
      val analytics = epaperViewModel.subscriptionTelemetry
      // The event is tracked for every ctaType, before the branches, with properties built from
      // subHead.
      TrackingManager.instance.trackEvent("In-App Prompt Clicked", analytics.buildBannerProperties(subHead),
          TrackingOptions(false, false, false, true, 47))
      SubscriptionType.PREMIUM
      // Kotlin == on strings is null-safe, so a null ctaType matches neither "TRIAL" nor
      // "PREMIUM". Such a click, like any other value, ends after tracking.
      if (ctaType == "TRIAL") {
        val trialViewModel = fragment.epaperViewModel
        // startTrial runs in the view model's scope, so it continues after the click returns but
        // is cancelled when the view model is cleared.
        trialViewModel.viewModelScope.launch {
          trialViewModel.startTrial()
        }
        return
      }
      if (ctaType == "PREMIUM") {
        // The offer deep link is built from default arguments and opened with the fragment's
        // context; requireContext throws if the fragment is detached.
        val deepLink = OfferDeepLinkData().toDeepLink()
        val context = fragment.requireContext()
        NavHelpers.openDeepLink(deepLink, context)
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // Only the 0x4 bit attaches the listener. Flags 0x5 after invalidateAll and setNudgeInfo give
    // 0x4 here, while a setter alone gives 0x1 or 0x2 and skips it.
    if ((dirtyFlags and 0x4L) != 0L) {
        this.retryButton.setOnClickListener(mCallback20)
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

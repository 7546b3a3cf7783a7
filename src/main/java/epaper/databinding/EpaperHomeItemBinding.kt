/*
 * Binds a home-screen item whose clickable view sends the user to a news-feed home deep link.
 * setCallback stores the callback and marks a dirty bit, while invalidateAll sets bit 0x2.
 * executeBindings attaches the single click listener only when 0x2 is present. A click goes
 * through accept, which needs the stored callback to be an EpaperFragment.
 */
package epaper.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import home.EpaperHomeCallback
import app.ui.listener.ActionClickListener
import app.nav.util.NavHelpers

/**
 * Slots 3 and 1 of the mapped 4-slot array become the base's two text views; slot 0 is the root
 * ConstraintLayout.
 */
class EpaperHomeItemBinding private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    _bindings: Array<Any?>
) : EpaperHomeBindingBase(_bindingComponent, _root, _bindings[3] as TextView, _bindings[1] as TextView),
    IndexedViewConsumer {
  /**
   * Starts with every bit set, and init's invalidateAll overwrites it with 0x2. Bit 0x1 marks a
   * new callback and is never tested by executeBindings.
   */
  var mDirtyFlags: Long = -1

  val mCallback25: ActionClickListener

  constructor(view: View, bindingComponent: DataBindingComponent) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds))

  init {
    (_bindings[0] as ConstraintLayout).setTag(null)
    this.view.setTag(null)
    setRootTag(_root)
    // listeners
    mCallback25 = ActionClickListener(1, 3, this)
    // Runs after the listener exists, so the first executeBindings can attach mCallback25.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L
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
   * No observable fields are bound here, so no change reported to this binding marks it dirty.
   */
  public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
    return false
  }

  // variable id 13 is the callback
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    when(variableId) {
      13 -> {
        setCallback(variable as EpaperHomeCallback?)
      }
      else -> {
        return false
      }
    }
    return true
  }

  /**
   * Both setters store into cityHandler and raise variable 13, so either name binds the same
   * callback.
   */
  override fun setCityHandler(cityHandler: EpaperHomeCallback?) = setCallback(cityHandler)

  fun setCallback(callback: EpaperHomeCallback?) {
    this.cityHandler = callback
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(13)
    super.requestRebind()
  }

  /**
   * Ignores callbackId and does nothing without a callback. Otherwise the callback is cast to
   * EpaperFragment, and requireContext throws if the fragment is detached. The deep-link data uses
   * the fixed values "e-Paper", 16342 (parsed from a string) and 4, and is passed through c.n
   * before navigating.
   */
  override fun accept(callbackId: Int, view: View?) {
    val callback = cityHandler
    if (callback != null) {
        val fragment = callback as EpaperFragment
        val deepLink = com.bumptech.glide.c.n(NewsFeedHomeDeepLinkData("e-Paper", "16342".toLong(), 4))
        val context = fragment.requireContext()
        NavHelpers.navigate(deepLink, context, null, 14)
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // Only invalidateAll sets 0x2, so setCallback alone never re-attaches the listener; the
    // listener reads cityHandler only when clicked.
    if ((dirtyFlags and 0x2L) != 0L) {
      this.view.setOnClickListener(mCallback25)
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(2131362429, 2)
      sViewsWithIds.put(2131362812, 3)
    }
  }
}

/*
 * Binds a location item whose label, when clicked, opens the location controller through a deep
 * link. setCallback and setItemHandler store the callback under bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings wires the label's click listener only for 0x2, and the click runs
 * accept against whatever handler is stored at that moment.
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
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import home.EpaperHomeCallback
import app.ui.listener.ActionClickListener
import app.nav.util.NavHelpers

/**
 * Slot 1 of the 4-slot array becomes the base's label text view, and slot 0 is the root
 * ConstraintLayout.
 */
class LocationItemBinding private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    _bindings: Array<Any?>
) : LocationBindingBase(_bindingComponent, _root, _bindings[1] as TextView), IndexedViewConsumer {
  /**
   * Starts as all ones and becomes 0x2 once init calls invalidateAll.
   */
  var mDirtyFlags: Long = -1

  val mCallback17: ActionClickListener

  constructor(view: View, bindingComponent: DataBindingComponent) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds))

  init {
    this.labelText.setTag(null)
    (_bindings[0] as ConstraintLayout).setTag(null)
    // Tags the root with this binding so the binding can be looked up from the view.
    setRootTag(_root)
    // listeners
    mCallback17 = ActionClickListener(1, 3, this)
    // Placed after mCallback17 is built, since the rebind it requests attaches that listener.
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
   * This layout observes nothing, so field changes are always refused and never mark bits.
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
   * Delegates to setCallback, so both names store itemHandler, set bit 0x1 and notify variable 13.
   */
  override fun setItemHandler(cityInfo: EpaperHomeCallback?) = setCallback(cityInfo)

  fun setCallback(callback: EpaperHomeCallback?) {
    this.itemHandler = callback
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(13)
    super.requestRebind()
  }

  /**
   * A null itemHandler makes the click do nothing, and a handler that is not an EpaperFragment
   * makes the cast throw. The deep-link data is always "e-Paper", false, null, false, false, false
   * and 60, with no value taken from the item.
   */
  override fun accept(callbackId: Int, view: View?) {
    val callback = itemHandler
    if (callback != null) {
        val fragment = callback as EpaperFragment
        val deepLink = com.bumptech.glide.c.n(LocationControllerDeepLinkData("e-Paper", false, null, false, false,
            false, 60))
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
    // A new handler (0x1) does not pass this test; only the 0x2 from invalidateAll wires the
    // label, and the handler is read later, at click time.
    if ((dirtyFlags and 0x2L) != 0L) {
        this.labelText.setOnClickListener(mCallback17)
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

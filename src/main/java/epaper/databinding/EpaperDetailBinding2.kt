/*
 * Binds the e-paper detail screen. It wires the floating action button so that a click reports a
 * "crop" page action to the detail fragment's view model, and it passes lifecycle, invalidation
 * and rebinding on to the two included layouts. mDirtyFlags is a bit set shared by the setters,
 * onFieldChange and invalidateAll: each sets bits under the object lock and asks for a rebind.
 * executeBindings then takes and clears the whole set in one locked step before acting on it. The
 * constructor maps 14 view slots from the layout, and init has to call invalidateAll last so that
 * the first executeBindings attaches the click listener.
 */
package epaper.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.libraries.androidcommons.imagezoom.ExtendedViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import detail.EpaperDetailPresenter
import app.ui.listener2.IndexedClickListener
import bravizo.EpaperPageFragment

/**
 * The superclass arguments are slots of the mapped bindings array: slots 2 to 13 become the named
 * views and the two included bindings. Slots 0 and 1 hold the root CoordinatorLayout and the inner
 * ConstraintLayout, which only init touches.
 */
class EpaperDetailBinding2 private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    _bindings: Array<Any?>
) : EpaperDetailBinding(_bindingComponent, _root, _bindings[7] as View, _bindings[2] as FloatingActionButton,
    _bindings[10] as ImageView, _bindings[9] as ImageView, _bindings[4] as MessageLayoutBinding,
    _bindings[11] as ProgressBar, _bindings[3] as LayoutMsgBinding, _bindings[6] as View,
    _bindings[5] as TabLayout, _bindings[13] as MaterialToolbar, _bindings[8] as ExtendedViewPager, _bindings[12] as View),
    IndexedViewConsumer {
  /**
   * Starts with every bit set (-1), and init at once replaces it with 0x8 through invalidateAll.
   * Bit 0x1 marks a change for local field 0, 0x2 a change in the included binding (local field
   * 1), 0x4 a new presenter and 0x8 a full invalidation; only 0x8 makes executeBindings attach the
   * fab listener.
   */
  var mDirtyFlags: Long = -1

  /**
   * Routes fab clicks to accept with this binding as the consumer; it is built once in init and
   * reused on every rebind.
   */
  val mCallback9: IndexedClickListener

  /**
   * mapBindings walks the view tree into a 14-slot array, using sIncludes for the two included
   * layouts and sViewsWithIds for the views it finds by id.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds))

  init {
    // Clears the binding tags the layout put on these views now that mapBindings has found them.
    this.fab.setTag(null)
    (_bindings[0] as CoordinatorLayout).setTag(null)
    (_bindings[1] as ConstraintLayout).setTag(null)
    // Links both included bindings to this one as their container.
    setContainedBinding(this.messageLayout)
    setContainedBinding(this.retryLayout)
    // Tags the root with this binding so the binding can be looked up from the view.
    setRootTag(_root)
    // listeners
    mCallback9 = IndexedClickListener(1, this)
    // Must come after mCallback9 is assigned, because the rebind it schedules attaches that
    // listener to the fab.
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
          // Overwrites the flags instead of OR-ing into them; executeBindings tests only 0x8, so
          // earlier bits add nothing after a full invalidation.
          mDirtyFlags = 0x8L
    }
    // The included layouts are invalidated too, so hasPendingBindings stays true until they have
    // also rebound.
    retryLayout.invalidateAll()
    messageLayout.invalidateAll()
    requestRebind()
  }

  /**
   * Checks this binding's own flags under the lock first, then each included binding; one pending
   * binding is enough to return true.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (retryLayout.hasPendingBindings()) {
      return true
    }
    if (messageLayout.hasPendingBindings()) {
      return true
    }
    return false
  }

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    // Local field 0 goes to onModelChangeParcelableItem and local field 1 is the included binding.
    // Any other local field id, or a nonzero fieldId for field 1, leaves the flags alone and
    // returns false.
    when (localFieldId) {
      0 -> {
        return onModelChangeParcelableItem(fieldId)
      }
      1 -> {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
          synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
          }
          return true
        }
      }
    }
    return false
  }

  /**
   * Sets bit 0x1 only for fieldId 0 and reports whether it did. executeBindings does not test 0x1,
   * so the bit only keeps hasPendingBindings true until the next pass clears it.
   */
  fun onModelChangeParcelableItem(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
              this.mDirtyFlags = this.mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // Passes the same owner to both included bindings so they observe with this screen's
    // lifecycle.
    retryLayout.setLifecycleOwner(lifecycleOwner)
    messageLayout.setLifecycleOwner(lifecycleOwner)
  }

  // variable id 6 is the presenter
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    // Returns false for any id other than 6, so the caller can tell the variable does not belong
    // to this layout.
    when(variableId) {
      6 -> {
        setPresenter(variable as EpaperDetailPresenter?)
      }
      else -> {
        return false
      }
    }
    return true
  }

  public override fun setPresenter(presenter: EpaperDetailPresenter?) {
    super.mPresenter = presenter
    // Bit 0x4 is not tested by executeBindings; accept reads mPresenter at click time, so a new
    // presenter takes effect without rebinding the fab.
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(6)
    super.requestRebind()
  }

  /**
   * Ignores callbackId and does nothing while mPresenter is null; otherwise the presenter must be
   * an EpaperDetailFragment or the cast throws. A loaded EpaperPageFragment sends the crop action,
   * an EpaperPageFragment that is not loaded yet shows a short toast, and any other current page
   * shows the fragment's error toast.
   */
  override fun accept(callbackId: Int, view: View?) {
    val presenter = mPresenter
    if (presenter != null) {
      val fragment = presenter as EpaperDetailFragment
      val currentPage = fragment.currentPageFragment
      if (currentPage is EpaperPageFragment) {
        if (currentPage.isPageLoaded) {
          val viewModel = fragment.viewModel
          val position = fragment.pageId
          val editions = fragment.editions
          val binding = fragment.binding
          // getOrNull keeps an out-of-range pager position from throwing: with 3 editions and
          // currentItem 5 the lookup gives null, and onPageAction receives a null page.
          val info = editions.getOrNull(binding.viewPager.currentItem) as EditionInfo?
          viewModel.onPageAction(position, "crop", info?.page)
          return
        }
        Toast.makeText(fragment.context, 2132017402, Toast.LENGTH_SHORT).show()
        return
      }
      fragment.showErrorToast()
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Reading and clearing the flags in one locked step means bits set by a setter meanwhile
    // survive for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    // Only a full invalidation attaches the listener. Flags 0xC after invalidateAll and
    // setPresenter give 0xC and 0x8 = 0x8, so the fab is wired; a later setPresenter alone gives
    // 0x4 and 0x8 = 0 and skips it.
    if ((dirtyFlags and 0x8L) != 0L) {
        this.fab.setOnClickListener(mCallback9)
    }
    // The included bindings run after this binding's own step, whether or not any local bit was
    // set.
    ViewDataBinding.executeBindingsOn(retryLayout)
    ViewDataBinding.executeBindingsOn(messageLayout)
  }

  companion object {
    /**
     * Describes the layouts included under slot 1: the two layout names map to slots 3 and 4 of
     * the 14-slot array.
     */
    private val sIncludes = ViewDataBinding.IncludedLayouts(14)

    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sIncludes.setIncludes(1, arrayOf("layout_retry", "layout_msg"), intArrayOf(3, 4),
          intArrayOf(2131558716, 2131558703))
      sViewsWithIds.put(2131363212, 5)
      sViewsWithIds.put(2131363210, 6)
      sViewsWithIds.put(2131361900, 7)
      sViewsWithIds.put(2131363576, 8)
      sViewsWithIds.put(2131362643, 9)
      sViewsWithIds.put(2131362619, 10)
      sViewsWithIds.put(2131363020, 11)
      sViewsWithIds.put(2131361928, 12)
      sViewsWithIds.put(2131363399, 13)
    }
  }
}

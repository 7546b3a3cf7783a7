/*
 * Binds a magazine list item. executeBindings copies the title, cover image url and source
 * publication name from the bound MagazineInfo into the views, and two click listeners, on the
 * root and on the share image, call accept. The presenter setter marks bit 0x1, the info setter
 * 0x2, and invalidateAll sets 0x4. Text and image refresh on 0x2 or 0x4, listeners only on 0x4.
 * Clicks read mPresenter and magazineInfo at click time: the root click opens the edition deep
 * link and the share click starts sharing on the view model's scope.
 */
package epaper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.ui.listener2.IndexedViewConsumer
import com.valbeto.epaper.magazine.data.MagazineInfo
import com.valbeto.epaper.magazine.ui.MagazineFragment
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData
import app.util.DimensionUtils
import kotlinx.coroutines.launch
import app.ui.listener.ActionClickListener
import magazine.MagazinePresenter
import app.nav.util.NavHelpers

/**
 * The base gets slots 3 and 1 as text views and slots 2 and 4 as image views. Slot 0, the root
 * ConstraintLayout, is kept here as mboundView0 to receive the item click.
 */
public class MagazineItemBinding2 private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    _bindings: Array<Any?>
) : MagazineBindingBase(_bindingComponent, _root, _bindings[3] as TextView, _bindings[2] as ImageView,
    _bindings[1] as TextView, _bindings[4] as ImageView), IndexedViewConsumer {
  /**
   * Starts as all ones; init's invalidateAll replaces it with 0x4.
   */
  var mDirtyFlags: Long = -1

  val mboundView0: ConstraintLayout

  val mCallback36: ActionClickListener

  val mCallback35: ActionClickListener

  /**
   * No id map is passed, so all five slots are filled from the binding tags in the layout.
   */
  constructor(view: View, bindingComponent: DataBindingComponent) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null))

  init {
    this.titleText.setTag(null)
    this.coverImage.setTag(null)
    mboundView0 = _bindings[0] as ConstraintLayout
    this.mboundView0.setTag(null)
    this.dateText.setTag(null)
    this.shareImage.setTag(null)
    setRootTag(_root)
    // listeners
    mCallback36 = ActionClickListener(2, 3, this)
    mCallback35 = ActionClickListener(1, 3, this)
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  // variable ids: 6 is the presenter, 11 the magazine info
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    // Unknown ids leave variableSet false so the caller learns the variable was not taken.
    var variableSet = true;
    when (variableId) {
          6 ->         {
            setPresenter(variable as MagazinePresenter?)
          }
          11 ->         {
            setMagazineInfo(variable as MagazineInfo?)
          }
          else ->         {
            variableSet = false
          }
    }
    return variableSet;
  }

  override fun setMagazineInfo(magazineInfo: MagazineInfo?) {
    // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings refreshes the title, cover
    // and subtitle.
    super.magazineInfo = magazineInfo
    synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(11)
    super.requestRebind()
  }

  override fun setPresenter(presenter: MagazinePresenter?) {
    // Bit 0x1 lies outside the 0x6 mask, so a presenter change alone refreshes no view; accept
    // reads mPresenter when clicked.
    super.mPresenter = presenter
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(6)
    super.requestRebind()
  }

  override fun accept(callbackId: Int, view: View?) {
    // Id 1 opens the edition. It needs magazineInfo to be set, since !! throws on null, and it
    // combines sourcePublicationName, magazineId and publishDate with the fixed 2, "e-Paper" and
    // false.
    if (callbackId == 1) {
        val presenter = mPresenter
        val magazineInfo = this.magazineInfo
        if (presenter != null) {
          val fragment = presenter as MagazineFragment
          val info = magazineInfo!!
          val deepLink = com.bumptech.glide.c.n(EpaperEditionControllerDeepLinkData(info.sourcePublicationName,
              info.magazineId, info.publishDate, 2, "e-Paper", false))
          val context = fragment.requireContext()
          NavHelpers.navigate(deepLink, context, null, 14)
        }
    } else if (callbackId == 2) {
        val presenter = mPresenter
        val magazineInfo = this.magazineInfo
        if (presenter != null) {
          val fragment = presenter as MagazineFragment
          val info = magazineInfo!!
          val viewModel = fragment.viewModel
          val shareInfo = info.shareInfo
          if (shareInfo != null) {
            viewModel.viewModelScope.launch {
              viewModel.shareMagazine(info, shareInfo)
            }
            return
          }
        }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var titleViewStr: String? = null
    var imageViewUrl: String? = null
    var subtitleViewSourcePublicationName: String? = null
    val magazineInfo = this.magazineInfo
    // Mask 0x6 covers a new info (0x2) and a full invalidation (0x4). After setMagazineInfo the
    // flags 0x2 give 0x2 and 0x6 = 0x2, so the fields are read; a null info leaves all three
    // values null.
    if ((dirtyFlags and 0x6L) != 0L) {
        if (magazineInfo != null) {
          // read magazineInfo.title
          titleViewStr = magazineInfo.title
          // read magazineInfo.imageUrl
          imageViewUrl = magazineInfo.imageUrl
          // read magazineInfo.sourcePublicationName
          subtitleViewSourcePublicationName = magazineInfo.sourcePublicationName
        }
    }
    // Same mask as the read above, so the views are written exactly when the fields were read,
    // null values included.
    if ((dirtyFlags and 0x6L) != 0L) {
        TextViewBindingAdapter.setText(this.titleText, titleViewStr)
        DimensionUtils.loadImage(this.coverImage, imageViewUrl)
        TextViewBindingAdapter.setText(this.dateText, subtitleViewSourcePublicationName)
    }
    // Only bit 0x4, set by invalidateAll, attaches the two listeners; setting the presenter or the
    // info does not.
    if ((dirtyFlags and 0x4L) != 0L) {
        this.mboundView0.setOnClickListener(mCallback35)
        this.shareImage.setOnClickListener(mCallback36)
    }
  }
}

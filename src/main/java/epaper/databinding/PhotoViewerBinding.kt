/*
 * Loads a remote image into a PhotoView whenever the bound url changes or the binding is
 * invalidated. setUrl, and setTitle through it, store the url and set bit 0x1, and invalidateAll
 * sets 0x2. executeBindings clears both bits; if either was set and a url is present, it starts
 * PhotoLoader in a coroutine on the IO dispatcher.
 */
package epaper.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photo.PhotoLoader

/**
 * Unlike the bindings built through mapBindings, this one receives its views directly from the
 * caller.
 */
class PhotoViewerBinding(
    _bindingComponent: DataBindingComponent,
    _root: View,
    _imageView: PhotoView,
    _progress: ProgressBar,
    _toolbar: MaterialToolbar
) : PhotoViewBindingBase(_bindingComponent, _root, _imageView, _progress, _toolbar) {
  /**
   * Starts at 0, and the constructor never invalidates, so nothing is pending until setUrl,
   * setTitle or invalidateAll sets a bit.
   */
  var mDirtyFlags: Long = 0

  private var mUrl: String? = null

  // The base's one variable (title) is this layout's url, so setting it loads the image.
  public override fun setTitle(title: String) {
    super.title = title
    setUrl(title)
  }

  public override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L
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

  // variable id 10 is the url
  override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    when(variableId) {
      10 -> {
        setUrl(variable as String?)
      }
      else -> {
        return false
      }
    }
    return true
  }

  /**
   * Does not compare with the previous url, so setting the same url again starts another load on
   * the next pass.
   */
  public fun setUrl(url: String?) {
    mUrl = url
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(10)
    super.requestRebind()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val urlStr = mUrl
    // Mask 0x3: after setUrl the flags 0x1 give 0x1 and 0x3 = 0x1, so a non-null url starts a
    // load. The 0x2 from invalidateAll reloads the current url.
    if ((dirtyFlags and 0x3L) != 0L && urlStr != null) {
        val imageView = this.photoView
        // No load starts while the url is still null.
        val url = urlStr
        // Each pass creates its own scope on Dispatchers.IO, so the load runs off the thread that
        // executes the bindings.
        CoroutineScope(Dispatchers.IO).launch {
          PhotoLoader.load(imageView, url)
        }
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      sViewsWithIds.put(2131363399, 2)
      sViewsWithIds.put(2131363020, 3)
    }
  }
}

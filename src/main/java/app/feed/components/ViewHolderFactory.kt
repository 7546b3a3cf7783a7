/*
 * Base factory that inflates a layout and builds holders either generically or, through
 * createTextViewHolder and createMediaViewHolder, with caller settings. Those two paths inflate
 * layoutId, create the binding, cast it to the binding type they need and hand it to a hook.
 * Subclasses must override that hook, because the defaults throw UnsupportedOperationException.
 */
package app.feed.components

import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class ViewHolderFactory(@LayoutRes private val layoutId: Int, private val kind: Int) :
  ZeroViewBinderViewHolderFactory(layoutId, 3) {

  protected open fun newTextHolder(
    viewBinding: TitleViewHolder,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener,
  ): TextComponentViewHolder = throw UnsupportedOperationException("not a text component factory")

  protected open fun newMediaHolder(
    viewBinding: ImageTextViewHolder,
    mediaOptions: MediaOptions
  ): MediaComponentViewHolder = throw UnsupportedOperationException("not a media component factory")

  // Factories of kind 1 always produce text component holders
  override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (kind) {
      // A holder of any other type fails this cast with ClassCastException.
      1 -> super.createViewHolder(parent, viewType) as TextComponentViewHolder
      else -> super.createViewHolder(parent, viewType)
    }
  }

  fun createTextViewHolder(
    parent: ViewGroup,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener
  ): TextComponentViewHolder {
    val itemView = parent.inflateTypedBinding(layoutId)
    return newTextHolder(createViewBinding(itemView) as TitleViewHolder, movementMethodState, linkClickHandler)
  }

  fun createMediaViewHolder(parent: ViewGroup, mediaOptions: MediaOptions): MediaComponentViewHolder {
    val itemView = parent.inflateTypedBinding(layoutId)
    // The binding from createViewBinding must implement ImageTextViewHolder, or this cast throws.
    return newMediaHolder(createViewBinding(itemView) as ImageTextViewHolder, mediaOptions)
  }
}

/*
 * Creates paragraph holders from a layout whose text lives under item_text; the plain path and the
 * caller-configured path both end in createParagraphHolder.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import androidx.annotation.LayoutRes

open class ParagraphViewHolderFactory(
  @LayoutRes
  layoutId: Int,
  kind: Int
) : ViewHolderFactory(layoutId, kind) {

  override fun createViewBinding(itemView: View): ViewProvider {
    // Holders cast this binding back to TextItemViewBinding, so the two must agree.
    return TextItemViewBinding(itemView, itemView.findViewById(R.id.item_text))
  }

  override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
    // Holders made without caller settings get the default movement state and the alternate no-op
    // link handler.
    return createParagraphHolder(
      viewBinding as TextItemViewBinding,
      TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
      NoOpClickHandler.alternateInstance
    )
  }

  override fun newTextHolder(
    viewBinding: TitleViewHolder,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener
  ): TextComponentViewHolder {
    // Only bindings made by createViewBinding pass this cast.
    return createParagraphHolder(viewBinding as TextItemViewBinding, movementMethodState, linkClickHandler)
  }

  fun createParagraphHolder(
    viewBinding: TextItemViewBinding,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener
  ): ParagraphViewHolder {
    return ParagraphViewHolder(viewBinding, movementMethodState, linkClickHandler)
  }
}

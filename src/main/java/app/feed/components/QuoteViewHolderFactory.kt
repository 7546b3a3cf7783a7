/*
 * Creates quote holders from a layout whose text view has the id item_text, either with default
 * link settings or with the ones a caller passes.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import androidx.annotation.LayoutRes

open class QuoteViewHolderFactory(
  @LayoutRes
  layoutId: Int,
  kind: Int
) : ViewHolderFactory(layoutId, kind) {

  override fun createViewBinding(itemView: View): ViewProvider {
    return QuoteViewBinding(itemView, itemView.findViewById(R.id.item_text))
  }

  override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
    // The default path uses the standard movement state and the alternate no-op link handler.
    return QuoteViewHolder(
      viewBinding as QuoteViewBinding,
      TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
      NoOpClickHandler.alternateInstance
    )
  }

  override fun newTextHolder(
    viewBinding: TitleViewHolder,
    movementMethodState: MovementState,
    linkClickHandler: LinkClickListener
  ): TextComponentViewHolder {
    return QuoteViewHolder(viewBinding as QuoteViewBinding, movementMethodState, linkClickHandler)
  }
}

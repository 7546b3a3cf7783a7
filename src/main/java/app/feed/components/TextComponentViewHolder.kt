/*
 * Base for holders that show a model as one spanned text view. Subclasses build the spannable and
 * report hyperlinks, and the movement state decides link handling. ON installs LinkMovementMethod
 * once at construction, while AUTO sets or clears it on every bind.
 */
package app.feed.components

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.uicomponents.models.BaseModel
import ui.markup.TextProperties

abstract class TextComponentViewHolder(
  viewBinding: TitleViewHolder,
  private val movementMethodState: MovementState,
  val linkClickHandler: LinkClickListener
) : BaseViewHolder(viewBinding) {

  val textView: TextView = viewBinding.textView
  private val linkMovementHelper: TextProperties = TextComponentProperties(this)
  /**
   * Captured at construction; bulletWidth falls back to this size in pixels.
   */
  private val textSize = textView.textSize

  init {
    if (movementMethodState == MovementState.ON) {
      textView.movementMethod = LinkMovementMethod.getInstance()
    }
  }

  protected abstract fun buildSpannable(
    uiComponent: BaseModel,
    textProperties: TextProperties
  ): Spannable

  open fun bulletWidth(): Float = textSize

  protected abstract fun hasHyperlinks(uiComponent: BaseModel): Boolean

  override fun bind(data: Any?) {
    bindComponent(data as BaseModel)
  }

  fun bindComponent(uiComponent: BaseModel) {
    val spannable = buildSpannable(uiComponent, linkMovementHelper)
    textView.text = spannable
    // Clearing to null matters when the same holder is bound again: a model without links must not
    // keep the movement method set for an earlier one.
    if (movementMethodState == MovementState.AUTO) {
      textView.movementMethod = if (hasHyperlinks(uiComponent)) LinkMovementMethod.getInstance() else null
    }
  }

  companion object {
    val DEFAULT_MOVEMENT_METHOD_STATE: MovementState = MovementState.ON
  }
}

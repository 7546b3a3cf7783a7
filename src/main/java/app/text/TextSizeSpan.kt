/*
 * Scales text size by a factor; the sizes map gives named factors from x-small to xx-large.
 */
package app.text

import android.text.TextPaint
import android.text.style.RelativeSizeSpan

internal class TextSizeSpan(sizeChange: Float) : RelativeSizeSpan(sizeChange) {

  override fun updateDrawState(tp: TextPaint) {
    // Multiplies the current size, so 1.5 turns 16 into 24, and nested spans compound.
    tp.textSize *= sizeChange
  }

  override fun updateMeasureState(tp: TextPaint) {
    // Scaling the measured size by the same factor keeps layout widths matching what is drawn.
    tp.textSize *= sizeChange
  }

  companion object {
    /**
     * Name to size factor.
     */
    @JvmField
    val sizes = mapOf(
      "x-small" to .875f,
      "small" to 1.0f,
      "medium" to 1.25f,
      "large" to 1.5f,
      "x-large" to 1.75f,
      "xx-large" to 2.0f
    )
  }
}

/*
 * Draws a fixed string in a monospace typeface inside a paragraph's leading margin, on the span's
 * first line only.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A [LeadingMarginSpan] that draws text indented and in a monospaced typeface.
 */
internal class IndentedMonospaceSpan(
  text: String,
  private val charCount: Int,
  private val charWidth: Int,
  private val indent: Int
) : LeadingMarginSpan {
  /**
   * Padding to charCount keeps short strings at the reserved width; longer strings are not cut.
   */
  private val paddedText = text.padEnd(charCount, ' ')

  /**
   * For example, indent 10 plus 3 characters of 8 pixels gives a 34-pixel margin.
   */
  override fun getLeadingMargin(first: Boolean): Int = indent + charCount * charWidth

  override fun drawLeadingMargin(
    canvas: Canvas,
    p: Paint,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bot: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?,
  ) {
    // Later lines keep the margin but stay blank.
    if ((text as Spanned).getSpanStart(this) != start) return

    val cachedTypeface = p.typeface
    p.typeface = Typeface.MONOSPACE

    canvas.drawText(
      paddedText,
      /* x = */ x.toFloat(),
      /* y = */ baseline.toFloat(),
      /* paint = */ p
    )

    // Restores the caller's typeface so the paragraph text isn't drawn in monospace.
    p.typeface = cachedTypeface
  }
}

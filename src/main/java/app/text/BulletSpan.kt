/*
 * Draws a filled circular bullet in a paragraph's leading margin. The margin reserves room for the
 * circle and a gap on every line, but the bullet itself is drawn only on the line where the span
 * starts.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import ui.markup.TextProperties

internal class BulletSpan(
  private val gapWidth: Int,
  private val color: Int,
  private val bulletRadius: Int,
  private val textProperties: TextProperties
) : LeadingMarginSpan {

  /**
   * A transparent color means the bullet uses whatever color the paint already has.
   */
  private val hasColor = color != Color.TRANSPARENT

  /**
   * Circle diameter plus gap; for example, radius 4 and gap 8 give 16 pixels.
   */
  override fun getLeadingMargin(first: Boolean) = 2 * bulletRadius + gapWidth

  override fun drawLeadingMargin(
    canvas: Canvas,
    paint: Paint,
    x: Int,
    dirToFree: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?
  ) {
    // Later wrapped lines keep the indent but get no bullet.
    if ((text as Spanned).getSpanStart(this) == start) {
      val paintColor = paint.color
      val style = paint.style
      if (hasColor) paint.color = color
      paint.style = Paint.Style.FILL
      // The centre is one radius from x in the dirToFree direction, and vertically at the line's
      // midpoint raised by half of textProperties.h().
      canvas.drawCircle(
        x + dirToFree * bulletRadius.toFloat(),
        (top + bottom - textProperties.h().toInt()) / 2.0f,
        bulletRadius.toFloat(),
        paint
      )
      // The paint is shared with the text drawn afterwards, so its color and style are put back.
      if (hasColor) paint.color = paintColor
      paint.style = style
    }
  }

  companion object
}

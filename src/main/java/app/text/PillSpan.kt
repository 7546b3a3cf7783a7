/*
 * Replaces a text range with a black rounded pill and draws white text inside it. Line height is
 * left unchanged.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

internal class PillSpan(private val padding: Int) : ReplacementSpan(), LineHeightSpan {

  private val textColor = Color.WHITE
  private val backgroundColor = Color.BLACK

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?,
  ): Int {
    val width = paint.measureText(text, start, end)
    // Size of text + side padding
    return (width + (2 * padding)).toInt()
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence?,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    paint.color = backgroundColor

    val width = paint.measureText(text, start, end)
    // Pill height is the font's ascent-to-descent span plus padding above and below.
    val height = paint.fontMetrics.run { descent - ascent + (2 * padding) }

    // When the text is narrower than the pill is tall, widen the pill and center the text horizontally
    val (pillWidth, leftPadding) = when {
      width < height -> {
        // For example, width 10 and height 30 give extra 20, so the pill is 30 wide and the text
        // starts 10 in, making it a circle.
        val extra = (height - width).toInt()
        height to (extra / 2)
      }

      else -> (width + (2 * padding)) to padding
    }
    val left = x
    val right = left + pillWidth
    // A corner radius of half the height makes the ends fully round; the pill grows down from top.
    canvas.drawRoundRect(left, top.toFloat(), right, top + height, height / 2, height / 2, paint)

    // The same paint draws the text, so the color switches from background to text.
    paint.color = textColor
    if (text != null) {
      canvas.drawText(text, start, end, left + leftPadding, y.toFloat(), paint)
    }
  }

  override fun chooseHeight(
    text: CharSequence?,
    start: Int,
    end: Int,
    spanstartv: Int,
    v: Int,
    fm: Paint.FontMetricsInt?,
  ) = Unit
}

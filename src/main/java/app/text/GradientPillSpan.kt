/*
 * Replaces a text range with a rounded pill and draws the text over it in textColor. The pill is
 * filled with startColor alone when endColor is null, and with a mirrored linear gradient
 * otherwise. getSize reserves the text width plus padding on both sides, and draw sizes the pill
 * the same way. chooseHeight leaves the line metrics untouched.
 */
package app.text

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

class GradientPillSpan(
  private val startColor: Int,
  private val endColor: Int?,
  private val textColor: Int,
  private val padding: Int,
  private val cornerRadius: Float,
  private val verticalPadding: Float
) : ReplacementSpan(), LineHeightSpan {

  private val bounds: RectF = RectF()
  /**
   * Built on the first gradient draw from that draw's pill size and reused afterwards, even if
   * later pills differ in size.
   */
  private var gradient: LinearGradient? = null

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?,
  ): Int {
    val width = paint.measureText(text, start, end)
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
    val textWidth = paint.measureText(text, start, end)
    // Both vertical edges move up by verticalPadding, so the pill keeps the line's height but sits
    // higher.
    bounds.set(
      /* left = */ x,
      /* top = */ top - verticalPadding,
      /* right = */ x + textWidth + (2 * padding),
      /* bottom = */ bottom - verticalPadding
    )

    if (endColor == null) {
      paint.color = startColor
    } else {
      if (gradient == null) {
        gradient = LinearGradient(
          0f,
          0f,
          bounds.width(),
          bounds.height(),
          startColor,
          endColor,
          Shader.TileMode.MIRROR
        )
      }
      paint.shader = gradient
    }

    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)

    // clear gradient
    paint.shader = null
    // The same paint then draws the text, so its color switches from the fill to textColor.
    paint.color = textColor

    if (text != null) {
      // The text begins after the left padding, on the line's baseline y.
      canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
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

package com.valbeto.features.newsfeed.persistentwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * The coloured ring drawn around a persistent widget ring's image while the ring is unopened: a
 * circle stroke painted with a sweep gradient.
 */
class GradientCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val strokeWidthPx = 2f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = SweepGradient(
            w / 2f,
            h / 2f,
            intArrayOf(Color.parseColor("#FF8A00"), Color.parseColor("#E52E71"), Color.parseColor("#FF8A00")),
            null,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(width, height) / 2f - strokeWidthPx / 2f
        if (radius > 0f) canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}

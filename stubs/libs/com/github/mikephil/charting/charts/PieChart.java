// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: a pie
// (or, with maxAngle 180, a half-donut) chart that draws the slices of its PieData.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Only the slices and the hole are drawn. The description and legend it hands out are never drawn,
 * and the entry labels, percent values and touch rotation that these flags turn on in
 * MPAndroidChart do nothing here.
 */
public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();

    private PieData data;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues = false;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    /** Animation phase of the slices, 0..1. */
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        holePaint.setStyle(Paint.Style.FILL);
        transparentCirclePaint.setColor(Color.WHITE);
        transparentCirclePaint.setAlpha(105);
        transparentCirclePaint.setStyle(Paint.Style.FILL);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /** Hole radius in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    /** Radius, in percent of the chart radius, of the half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadiusPercent;
    }

    /** The angle the whole pie spans: 360 for a full pie, 180 for a half. */
    public void setMaxAngle(float maxAngle) {
        this.maxAngle = Math.max(90f, Math.min(maxAngle, 360f));
    }

    public float getMaxAngle() {
        return maxAngle;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (-90 gives -90), while MPAndroidChart's PieChart
        // normalizes it into 0..360 (-90 gives 270).
        rotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Grows the slices from nothing to their full size over [durationMillis]. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unlike MPAndroidChart, which shows a no-data text, this leaves the view empty when there
        // is no data.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        float sum = dataSet.getYValueSum();
        if (sum <= 0f) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A half pie needs only half the height for its radius.
        float radius = maxAngle <= 180f ? Math.min(width / 2f, height) : Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = maxAngle <= 180f ? getPaddingTop() + radius : getPaddingTop() + height / 2f;
        circleBox.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // The slice space is used directly as degrees of arc, whereas MPAndroidChart's renderer
        // turns its pixel width into an angle by dividing by the radius.
        float space = dataSet.getSliceSpace();
        float angle = rotationAngle;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float value = Math.abs(dataSet.getEntryForIndex(i).getValue());
            float sweep = value / sum * maxAngle * phaseY;
            if (sweep > 0f) {
                slicePaint.setColor(dataSet.getColor(i));
                float drawn = Math.max(sweep - space, 0.1f);
                canvas.drawArc(circleBox, angle + space / 2f, drawn, true, slicePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            float transparentRadius = radius * transparentCircleRadiusPercent / 100f;
            float holeRadius = radius * holeRadiusPercent / 100f;
            if (transparentRadius > holeRadius) {
                canvas.drawCircle(centerX, centerY, transparentRadius, transparentCirclePaint);
            }
            canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
        }
    }
}

/*
 * Handles taps on the zoomable image. A double tap steps the zoom through mid, max and min scale
 * around the tap point. A confirmed single tap forwards a click to the view's listener and reports
 * whether the tap landed on the displayed image. Both read the zoom state held by ZoomImageView,
 * and the single tap writes into that view's shared displayRect.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTapListener implements GestureDetector.OnDoubleTapListener {
    public final ZoomImageView view;

    public GestureTapListener(ZoomImageView zoomImageView) {
        this.view = zoomImageView;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ZoomImageView zoomImageView = this.view;
        try {
            float scale = zoomImageView.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float midScale = zoomImageView.midScale;
            // Cycles by current scale, e.g. with min 1, mid 1.75 and max 3: scale 1.2 goes to
            // 1.75, scale 2 goes to 3, and scale 3 goes back to 1.
            if (scale < midScale) {
                zoomImageView.setScale(midScale, x, y, true);
            } else if (scale >= midScale && scale < zoomImageView.maxScale) {
                zoomImageView.setScale(zoomImageView.maxScale, x, y, true);
            } else {
                zoomImageView.setScale(zoomImageView.minScale, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Ignored
        }
        // Returns true even when setScale throws the ignored out-of-bounds exception, so the
        // double tap always counts as handled.
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ZoomImageView zoomImageView = this.view;
        View.OnClickListener onClickListener = zoomImageView.onClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(zoomImageView.imageView);
        }
        zoomImageView.checkBounds();
        Matrix matrix = zoomImageView.getDisplayMatrix();
        Drawable drawable = zoomImageView.imageView.getDrawable();
        RectF rectF = null;
        if (drawable != null) {
            RectF rectF2 = zoomImageView.displayRect;
            // Maps the drawable's intrinsic bounds through the display matrix into view
            // coordinates, overwriting the view's shared displayRect.
            rectF2.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF2);
            rectF = rectF2;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // With no drawable the tap is reported as unhandled; otherwise only a tap inside the
        // mapped image returns true.
        if (rectF != null) {
            if (rectF.contains(x, y)) {
                rectF.width();
                rectF.height();
                return true;
            }
            return false;
        }
        return false;
    }
}

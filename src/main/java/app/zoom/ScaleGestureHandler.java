/*
 * Forwards pinch scale changes from a ScaleGestureDetector to the ImageTouchHandler's target,
 * passing each event's factor and focus point.
 */
package app.zoom;

import android.view.ScaleGestureDetector;

public final class ScaleGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {
    public final ImageTouchHandler owner;

    public ScaleGestureHandler(ImageTouchHandler imageTouchHandler) {
        this.owner = imageTouchHandler;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            // Returning false leaves the event unconsumed, so the detector keeps measuring from
            // the last accepted span instead of passing on a bad factor.
            return false;
        }
        // A negative factor is skipped but still reported as handled.
        if (scaleFactor >= 0.0f) {
            this.owner.target.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        }
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}

/*
 * Animates a zoom from startScale to endScale around a fixed focus point, reposting itself each
 * frame until the interpolated progress reaches 1.
 */
package app.zoom;

public final class ZoomAnimator implements Runnable {
    public final ZoomImageView view;
    public final float focusX;
    public final float focusY;
    public final long startTime = System.currentTimeMillis();
    public final float startScale;
    public final float endScale;

    public ZoomAnimator(ZoomImageView zoomImageView, float startScale, float endScale, float focusX, float focusY) {
        this.view = zoomImageView;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ZoomImageView zoomImageView = this.view;
        float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
        // Progress is elapsed time divided by zoomDuration, clamped to 1 so the interpolator never
        // gets an input past the end.
        float min = Math.min(1.0f, elapsed / zoomImageView.zoomDuration);
        float interpolation = zoomImageView.interpolator.getInterpolation(min);
        float end = this.endScale;
        float start = this.startScale;
        // Interpolated target scale, passed on relative to the current scale
        zoomImageView.gestureHandler.onScale(((end - start) * interpolation + start) / zoomImageView.getScale(), this.focusX, this.focusY);
        if (interpolation < 1.0f) {
            this.view.imageView.postOnAnimation(this);
        }
    }
}

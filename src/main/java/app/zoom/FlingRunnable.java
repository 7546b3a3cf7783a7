/*
 * Animates a fling by stepping an OverScroller once per frame and moving the zoom view's transform
 * matrix by how far the scroller advanced since the last frame. The caller seeds lastX and lastY
 * with the scroller's start position before posting it.
 */
package app.zoom;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunnable implements Runnable {
    public int lastX;
    public int lastY;
    public final OverScroller scroller;
    public final ZoomImageView view;

    public FlingRunnable(ZoomImageView zoomImageView, Context context) {
        this.view = zoomImageView;
        this.scroller = new OverScroller(context);
    }

    @Override // java.lang.Runnable
    public final void run() {
        OverScroller overScroller = this.scroller;
        if (overScroller.isFinished() || !overScroller.computeScrollOffset()) {
            return;
        }
        int currX = overScroller.getCurrX();
        int currY = overScroller.getCurrY();
        ZoomImageView zoomImageView = this.view;
        // Subtracting current from last moves the image against the growing scroll offset; e.g.
        // last 100 and current 130 shift it 30 pixels left.
        zoomImageView.transformMatrix.postTranslate(this.lastX - currX, this.lastY - currY);
        zoomImageView.updateMatrix();
        this.lastX = currX;
        this.lastY = currY;
        zoomImageView.imageView.postOnAnimation(this);
    }
}

/*
 * Turns raw touch events on the zoomable image into drags and flings. A down resets tracking and
 * starts a VelocityTracker. A move past the touch slop translates the image's transform matrix and
 * decides whether the parent view may intercept, and a fast enough up launches a FlingRunnable
 * bounded by how far the image overflows the view. A lifted active pointer hands tracking to
 * another pointer, and a cancel drops the tracker. The last position, active pointer id and its
 * index persist between events, and the index is refreshed after every event.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import app.signin.VideoFeedMultiHandler;

public final class ImageTouchHandler {
    /**
     * Obtained on each down, then recycled and nulled on up or cancel, so it is null outside a
     * gesture.
     */
    public VelocityTracker velocityTracker;
    public final VideoFeedMultiHandler target;
    /**
     * Id of the pointer being followed, or -1 when no gesture is active.
     */
    public int activePointerId = -1;
    /**
     * Index of the active pointer in the latest event; it can be -1, which makes indexed reads
     * throw and fall back to the primary pointer.
     */
    public int pointerIndex = 0;
    public final float touchSlop;
    public float lastX;
    public float lastY;
    public final float minFlingVelocity;
    /**
     * Becomes true once a move travels at least touchSlop from the down position, and stays true
     * until the next down.
     */
    public boolean dragging = false;
    public final ScaleGestureDetector scaleDetector;

    public ImageTouchHandler(Context context, VideoFeedMultiHandler videoFeedMultiHandler) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.target = videoFeedMultiHandler;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureHandler(this));
    }

    public final void onTouchEvent(MotionEvent event) {
        // Masking with 0xff strips the pointer index bits, leaving the action code: 0 down, 1 up,
        // 2 move, 3 cancel, 6 pointer up.
        int action = event.getAction() & 0xff;
        if (action != 0) {
            VideoFeedMultiHandler target = this.target;
            int newPointerIndex = 1;
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action == 6) {
                            // Bits 8 to 15 hold the index of the pointer that went up.
                            int actionIndex = (event.getAction() & 0xff00) >> 8;
                            if (event.getPointerId(actionIndex) == this.activePointerId) {
                                // If the lifted pointer was index 0, tracking moves to index 1;
                                // otherwise it moves to index 0, e.g. lifting index 2 hands over
                                // to index 0.
                                if (actionIndex != 0) {
                                    newPointerIndex = 0;
                                }
                                this.activePointerId = event.getPointerId(newPointerIndex);
                                this.lastX = event.getX(newPointerIndex);
                                this.lastY = event.getY(newPointerIndex);
                            }
                        }
                    } else {
                        // A cancel ends the gesture without any fling.
                        this.activePointerId = -1;
                        VelocityTracker tracker = this.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                            this.velocityTracker = null;
                        }
                    }
                } else {
                    // Fall back to the primary pointer when the stored index is no longer valid
                    float x;
                    try {
                        x = event.getX(this.pointerIndex);
                    } catch (Exception e) {
                        x = event.getX();
                    }
                    float y;
                    try {
                        y = event.getY(this.pointerIndex);
                    } catch (Exception e) {
                        y = event.getY();
                    }
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    if (!this.dragging) {
                        // Compares the straight-line distance with the slop, e.g. dx 6 and dy 8
                        // give 10, which starts a drag when the slop is 10 or less.
                        this.dragging = Math.sqrt(dy * dy + dx * dx) >= this.touchSlop;
                    }
                    if (this.dragging) {
                        ZoomImageView zoomImageView = (ZoomImageView) target.owner;
                        edgeCheck: {
                            // While a pinch is in progress the image is not translated, though the
                            // stored position below still updates.
                            if (!zoomImageView.touchHandler.scaleDetector.isInProgress()) {
                                zoomImageView.transformMatrix.postTranslate(dx, dy);
                                zoomImageView.updateMatrix();
                                ViewParent parent = zoomImageView.imageView.getParent();
                                if (zoomImageView.allowParentIntercept && !zoomImageView.touchHandler.scaleDetector.isInProgress() && !zoomImageView.blockParentIntercept) {
                                    // Let the parent take over only when dragging towards an edge that is already reached
                                    int horizontalEdge = zoomImageView.horizontalEdge;
                                    // The parent is released when horizontalEdge is 2, when it is
                                    // 0 and the finger moved right by at least one pixel, or when
                                    // it is 1 and the finger moved left by at least one pixel;
                                    // otherwise the same test runs on verticalEdge with dy.
                                    if (horizontalEdge != 2 && (horizontalEdge != 0 || !(dx >= 1.0F)) && (horizontalEdge != 1 || !(dx <= -1.0F))) {
                                        int verticalEdge = zoomImageView.verticalEdge;
                                        if ((verticalEdge != 0 || !(dy >= 1.0F)) && (verticalEdge != 1 || !(dy <= -1.0F))) {
                                            // No edge condition matched, so the parent's intercept
                                            // setting is left as it was.
                                            break edgeCheck;
                                        }
                                    }
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(false);
                                    }
                                } else if (parent != null) {
                                    // Interception stays blocked while allowParentIntercept is
                                    // off, a pinch is running, or blockParentIntercept is set.
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                        // Because the position updates only while dragging, moves under the slop
                        // keep adding up from the down point.
                        this.lastX = x;
                        this.lastY = y;
                        VelocityTracker tracker = this.velocityTracker;
                        if (tracker != null) {
                            tracker.addMovement(event);
                        }
                    }
                }
            } else {
                // The gesture ends here whether or not it becomes a fling.
                this.activePointerId = -1;
                if (this.dragging && this.velocityTracker != null) {
                    float x;
                    try {
                        x = event.getX(this.pointerIndex);
                    } catch (Exception e) {
                        x = event.getX();
                    }
                    this.lastX = x;
                    float y;
                    try {
                        y = event.getY(this.pointerIndex);
                    } catch (Exception e) {
                        y = event.getY();
                    }
                    this.lastY = y;
                    this.velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the same units as the scaled minimum
                    // fling velocity.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // The faster axis decides, e.g. velocities 50 and -900 against a threshold of
                    // 150 fling, because 900 passes.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        ZoomImageView zoomImageView = (ZoomImageView) target.owner;
                        FlingRunnable flingRunnable = new FlingRunnable(zoomImageView, zoomImageView.imageView.getContext());
                        // Stored on the view, replacing its reference to any earlier fling
                        // runnable.
                        zoomImageView.flingRunnable = flingRunnable;
                        View imageView = zoomImageView.imageView;
                        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
                        // Negated because the scroller offset grows as the image moves the
                        // opposite way, matching FlingRunnable's last-minus-current step.
                        int velocityX = (int) -xVelocity;
                        int velocityY = (int) -yVelocity;
                        zoomImageView.checkBounds();
                        Matrix matrix = zoomImageView.getDisplayMatrix();
                        Drawable drawable = zoomImageView.imageView.getDrawable();
                        RectF rect;
                        if (drawable != null) {
                            rect = zoomImageView.displayRect;
                            rect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            matrix.mapRect(rect);
                        } else {
                            rect = null;
                        }
                        if (rect != null) {
                            // The offset is how far the image's left edge sits left of the view;
                            // e.g. left -100, image width 1500 and view width 1000 give start 100
                            // and a range of 0 to 500.
                            int startX = Math.round(-rect.left);
                            float width = viewWidth;
                            int maxX;
                            int minX;
                            if (width < rect.width()) {
                                maxX = Math.round(rect.width() - width);
                                minX = 0;
                            } else {
                                // When the image fits horizontally the range collapses to the
                                // start, so the fling cannot move that axis.
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            float height = viewHeight;
                            int maxY;
                            int minY;
                            if (height < rect.height()) {
                                maxY = Math.round(rect.height() - height);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunnable.lastX = startX;
                            flingRunnable.lastY = startY;
                            // Flings only when an axis is off its maximum offset.
                            if (startX != maxX || startY != maxY) {
                                flingRunnable.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        // Posted even when no fling was started; a freshly built OverScroller
                        // reports finished, so the runnable then returns on its first run.
                        imageView.post(zoomImageView.flingRunnable);
                    }
                }
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
            }
        } else {
            // A down always starts tracking the first pointer and clears the drag state.
            this.activePointerId = event.getPointerId(0);
            VelocityTracker tracker = VelocityTracker.obtain();
            this.velocityTracker = tracker;
            if (tracker != null) {
                tracker.addMovement(event);
            }
            float x;
            try {
                x = event.getX(this.pointerIndex);
            } catch (Exception e) {
                x = event.getX();
            }
            this.lastX = x;
            float y;
            try {
                y = event.getY(this.pointerIndex);
            } catch (Exception e) {
                y = event.getY();
            }
            this.lastY = y;
            this.dragging = false;
        }
        int pointerId = this.activePointerId;
        // Falls back to id 0 when no pointer is active; findPointerIndex gives -1 for an absent
        // id, which the indexed reads then catch.
        this.pointerIndex = event.findPointerIndex(pointerId != -1 ? pointerId : 0);
    }
}

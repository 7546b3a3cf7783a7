/*
 * Handles touches in two modes picked by kind. Kind 0 drives press-and-hold on a
 * BaseImageStoryFragment, and any other kind detects double taps for a TapHandler. In kind 0 a
 * press records the time and schedules an ImageStoryTask on the fragment's timer handler after 200
 * ms. A release cancels pending timer and pause work and schedules another task on the progress
 * handler. The fragment's handlers and press time are state shared with the fragment.
 */
package app.imagestory;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import gestures.TapHandler;

public final class DoubleTapTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public DoubleTapTouchListener(Object value, int value2) {
        this.kind = value2;
        this.target = value;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean shouldConsumeTouch;
        switch (this.kind) {
            case 0: {
                int actionMasked = event.getActionMasked();
                BaseImageStoryFragment fragment = (BaseImageStoryFragment) this.target;
                // 0 is ACTION_DOWN; returning false leaves the press unconsumed, so the view's own
                // handling still sees it.
                if (actionMasked == 0) {
                    fragment.elapsedMillis = System.currentTimeMillis();
                    // Created lazily on the first press and then reused; the no-argument Handler
                    // binds to the Looper of the current thread.
                    if (fragment.timerHandler == null) {
                        fragment.timerHandler = new Handler();
                    }
                    Handler handler = fragment.timerHandler;
                    if (handler != null) {
                        handler.postDelayed(new ImageStoryTask(fragment, 2), 200L);
                    }
                    shouldConsumeTouch = false;
                } else if (actionMasked == 1) {
                    // 1 is ACTION_UP. For a press at 1000 ms released at 1700 ms, 700 exceeds 500
                    // and the release is consumed.
                    long currentTimeMillis = System.currentTimeMillis();
                    Handler handler2 = fragment.timerHandler;
                    if (handler2 != null) {
                        handler2.removeCallbacksAndMessages(null);
                    }
                    Handler handler3 = fragment.pauseHandler;
                    if (handler3 != null) {
                        handler3.removeCallbacksAndMessages(null);
                    }
                    if (fragment.progressHandler == null) {
                        fragment.progressHandler = new Handler();
                    }
                    Handler handler4 = fragment.progressHandler;
                    if (handler4 != null) {
                        handler4.postDelayed(new ImageStoryTask(fragment, 4), 200L);
                    }
                    // Consume the release only when the press lasted longer than 500 ms.
                    shouldConsumeTouch = 500L < currentTimeMillis - fragment.elapsedMillis;
                } else {
                    shouldConsumeTouch = true;
                }
                break;
            }
            default: {
                TapHandler listener = (TapHandler) this.target;
                if (event.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A tap 0 to 300 ms after the previous one keeps isDoubleTap true for onTap.
                    // So taps 250 ms apart read as a double and taps 400 ms apart do not; a
                    // negative gap also counts as single.
                    if (!(currentTimeMillis - listener.lastTapTime >= 0 && currentTimeMillis - listener.lastTapTime <= 300)) {
                        listener.isDoubleTap = false;
                    }
                    listener.onTap();
                    listener.isDoubleTap = true;
                    listener.lastTapTime = System.currentTimeMillis();
                }
                shouldConsumeTouch = false;
            }
        }
        return shouldConsumeTouch;
    }
}

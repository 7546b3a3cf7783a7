/*
 * Runs a delayed action chosen by kind. Kind 0 treats the target as a HideBanner and passes it the
 * stored time. Any other kind treats it as an ActivityMonitor, updates its tracker with that time
 * and clears its pending field. A target of the wrong class for its kind fails with
 * ClassCastException.
 */
package app.analytics6;

public final class DelayedCallback implements Runnable {
    public final int kind;
    public final long time;
    public final VideoFeedViewModel target;

    /**
     * Kind must match the target's class: 0 needs a HideBanner, and every other value needs an
     * ActivityMonitor.
     */
    public DelayedCallback(VideoFeedViewModel target, long time, int kind) {
        this.kind = kind;
        this.time = time;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((HideBanner) this.target).handleDelay(this.time);
                return;
            default:
                ActivityMonitor monitor = (ActivityMonitor) this.target;
                ((AnalyticsRuntime) monitor.runtime).getTracker().update(this.time);
                monitor.pending = null;
                return;
        }
    }
}

/*
 * Tracks whether the app's activities are in the foreground, using resume and pause callbacks on
 * the main looper. A pause posts a TaskDispatcher to run 500 ms later, and a resume within that
 * window cancels it, so moving between activities does not register as leaving. A resume that
 * finds hasResumed false records startTime and notifies the session's foreground listener.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.dispatch.TaskDispatcher;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final AppServices session;
    public final Analytics2 listener;

    /**
     * Posting to the main looper means the pause task runs on the UI thread, and removeCallbacks
     * can find it by identity.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TaskDispatcher pendingPause;
    public boolean hasResumed = false;
    public boolean paused = true;

    /**
     * Static, so all tracker instances share it; it holds epoch milliseconds and is null until the
     * first constructor runs.
     */
    public static Double startTime;

    public ForegroundTracker(AppServices services, Analytics2 listener) {
        this.session = services;
        this.listener = listener;

        if (startTime == null) {
            startTime = (double) System.currentTimeMillis();
        }
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivityDestroyed(Activity a) { }

    @Override
    public void onActivityResumed(Activity activity) {
        WeakReference<Activity> ref = new WeakReference<>(activity);

        paused = false;
        // Later resumes skip the notification below unless something else clears hasResumed.
        boolean firstTime = !hasResumed;
        hasResumed = true;

        // Cancels a pause task posted by an earlier onActivityPaused that is still inside its
        // delay.
        if (pendingPause != null) {
            mainHandler.removeCallbacks(pendingPause);
        }

        if (firstTime) {
            startTime = (double) System.currentTimeMillis();
            session.foregroundListener.onForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Removing the earlier task first keeps at most one pause task queued.
        if (pendingPause != null) {
            mainHandler.removeCallbacks(pendingPause);
        }

        // Delayed pause task; cancelled again if an activity resumes first
        mainHandler.postDelayed(
                pendingPause = new TaskDispatcher(this, 16),
                500
        );
    }
}

/*
 * Static, non-instantiable wrappers over the Play services Tasks factory, plus a theme lookup that
 * turns a dimension attribute into pixels.
 */
package tasks.util;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Completed and scheduled tasks (com.google.android.gms.tasks.Tasks), and a text size read from a
 * theme attribute.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    public static <T> Task<T> forResult(T result) {
        // The returned task has already completed successfully with result.
        return Tasks.forResult(result);
    }

    public static <T> Task<T> forException(Exception exception) {
        // The returned task has already completed as a failure carrying exception.
        return Tasks.forException(exception);
    }

    // Runs callable on executor; the task completes with its value or exception.
    public static <T> Task<T> callOnExecutor(Executor executor, Callable<T> callable) {
        // The callable is queued on executor; the caller gets the task at once, before it runs.
        return Tasks.call(executor, callable);
    }

    // The dimension that the theme attribute attr holds, in pixels.
    public static float getTextSizeFromAttr(int attr, Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references to the final value.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // The stored unit is converted with the display metrics, for example 16dp at density 2.0
        // gives 32.0.
        return typedValue.getDimension(context.getResources().getDisplayMetrics());
    }
}

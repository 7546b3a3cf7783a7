/*
 * Runnable that atomically adds one to the static counter Q1_2.i each time it runs; INSTANCE lets
 * callers share a single stateless task.
 */
package app.analytics6;

import com.google.android.gms.internal.measurement.Q1_2;

public final class CounterIncrementTask implements Runnable {
    public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

    public CounterIncrementTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        Q1_2.i.incrementAndGet();
    }
}

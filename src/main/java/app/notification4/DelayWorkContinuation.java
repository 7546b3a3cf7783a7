/*
 * Resume state for StickyNotificationScheduler.scheduleRefreshWork: invokeSuspend keeps the
 * resumed value and re-enters that method with itself, passing 0L.
 */
package app.notification4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayWorkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StickyNotificationScheduler owner;

    public DelayWorkContinuation(StickyNotificationScheduler stickyNotificationScheduler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stickyNotificationScheduler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets the re-entered method tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scheduleRefreshWork(0L, this);
    }
}

/*
 * Resume state for StickyNotificationUseCase.storeFcmToken: invokeSuspend keeps the resumed value
 * and re-enters that method with itself, passing null.
 */
package app.notification4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteWorkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StickyNotificationUseCase owner;

    public ExecuteWorkContinuation(StickyNotificationUseCase stickyNotificationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stickyNotificationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets the re-entered method tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeFcmToken(null, this);
    }
}

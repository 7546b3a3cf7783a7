/*
 * Coroutine continuation that resumes StickyNotificationWorker.refreshNotification. It stores the
 * resumed value, sets the sign bit of resultState and calls the worker again with itself as the
 * continuation.
 */
package app.notification.work;

import com.valbeto.notification.model.NotificationInfo;
import com.valbeto.notification.work.StickyNotificationWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StickyNotificationContinuation extends ContinuationImpl {
    public final StickyNotificationWorker worker;
    public Object result;
    public int resultState;
    public NotificationInfo notificationInfo;

    public StickyNotificationContinuation(StickyNotificationWorker stickyNotificationWorker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        worker = stickyNotificationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resultState |= 0x80000000;
        // Both leading arguments are passed as null. The call gets this continuation, with its
        // result and notificationInfo fields, as the last argument.
        return worker.refreshNotification(null, null, this);
    }
}

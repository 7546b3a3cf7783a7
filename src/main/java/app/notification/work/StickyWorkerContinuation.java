/*
 * Coroutine continuation that resumes StickyNotificationWorker.executeWork. It records the resumed
 * value in result and ORs the sign bit into resultState, keeping the other bits. It then passes
 * itself back to executeWork.
 */
package app.notification.work;

import com.valbeto.notification.work.StickyNotificationWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StickyWorkerContinuation extends ContinuationImpl {
    public final StickyNotificationWorker worker;
    public Object result;
    public int resultState;

    public StickyWorkerContinuation(StickyNotificationWorker stickyNotificationWorker, kotlin.coroutines.Continuation continuation ) {
        super(continuation);
        worker = stickyNotificationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resultState |= 0x80000000;
        return worker.executeWork(this);
    }
}

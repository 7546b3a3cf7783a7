/*
 * Coroutine continuation that resumes NotificationBatchTrackingWorker.executeWork. invokeSuspend
 * stores the resumed value, flags resultState and passes itself back into executeWork. The index,
 * time and repository fields are public; this class never reads or writes them itself.
 */
package app.notification.work;

import app.notification2.NotificationRepository;

import com.valbeto.notification.work.NotificationBatchTrackingWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchTrackingContinuation extends ContinuationImpl {
    public int index;
    public long startTime;
    public long endTime;
    public NotificationRepository repository;
    public Object result;
    public int resultState;
    public final NotificationBatchTrackingWorker worker;

    public BatchTrackingContinuation(NotificationBatchTrackingWorker notificationBatchTrackingWorker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        worker = notificationBatchTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit and leaves the lower bits of resultState unchanged before re-entering
        // the worker.
        resultState |= 0x80000000;
        return worker.executeWork(this);
    }
}

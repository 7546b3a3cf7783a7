/*
 * Resumes DataSyncTask.saveNotificationCenterCount after a suspension: the delivered result is
 * stored, label gets its sign bit set, and the method is re-entered with this continuation.
 */
package app.activities2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.bottomsheet.DataSyncTask;

import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.NotificationCenterCountDTO;

public final class NotificationCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataSyncTask syncTask;
    /**
     * Not assigned in this class; it lives as long as the continuation does, across suspensions.
     */
    public NotificationCenterCountDTO countDto;

    public NotificationCountContinuation(DataSyncTask dataSyncTask, ContinuationImpl continuation) {
        super(continuation);
        this.syncTask = dataSyncTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.syncTask.saveNotificationCenterCount(null, this);
    }
}

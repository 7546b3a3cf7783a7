/*
 * Keeps the suspended state of NotificationHelper2.processNotification: the TrackingConfig,
 * Context and NotificationInfo it handles, plus the step number and the last resumed result.
 */
package app.notification2;

import android.content.Context;
import app.notification.parcel.TrackingConfig;
import com.valbeto.notification.model.NotificationInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyShowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public TrackingConfig trackingConfig;
    public Context context;
    public NotificationInfo info;
    public final NotificationHelper2 owner;
    public NotifyShowContinuation(NotificationHelper2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit over the step number, then calls the static processNotification with
        // the owner, three nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return NotificationHelper2.processNotification(owner, null, null, null, this);
    }
}

/*
 * Keeps NotificationHelper.scheduleNotification's suspended state: the step number, the last
 * resumed result and the StickyNotificationInfo carried across the suspension.
 */
package app.notification2;

import app.notification.parcel.StickyNotificationInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public StickyNotificationInfo stickyInfo;
    public final NotificationHelper owner;
    public NotifyChannelContinuation(NotificationHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set over the step number before scheduleNotification is called again
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scheduleNotification(null, this);
    }
}

/*
 * Keeps NotificationSettingsTracker.saveNotificationSettings's suspended state: the step number,
 * the last resumed result and a boolean flag held across the suspension.
 */
package app.notification2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyPermissionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean flag;
    public final NotificationSettingsTracker owner;
    public NotifyPermissionContinuation(NotificationSettingsTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with null and false as inputs and this object as the continuation.
        return this.owner.saveNotificationSettings(null, false, this);
    }
}

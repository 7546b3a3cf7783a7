/*
 * Keeps NotificationHelper.fetchAndBuildNotification's suspended state: the step number, the last
 * resumed result and a NotificationListener held across the suspension.
 */
package app.notification2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyBuildContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public NotificationListener listener;
    public final NotificationHelper owner;
    public NotifyBuildContinuation(NotificationHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit on the step number, then re-enters the method with nulls and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAndBuildNotification(null, null, null,this);
    }
}

/*
 * Keeps the step number and the last resumed result for
 * NotificationSettingsTracker.isSettingsStale while it is suspended.
 */
package app.notification2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyFirstContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final NotificationSettingsTracker owner;

      public NotifyFirstContinuation(NotificationSettingsTracker owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }
   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit over the step number and calls isSettingsStale again with this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.isSettingsStale(this);
   }
}

/*
 * Keeps the step number and the last resumed result for
 * NotificationRepository.fetchStickyNotifications while it is suspended.
 */
package app.notification2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SchedulerDelayContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final NotificationRepository owner;

      public SchedulerDelayContinuation(NotificationRepository owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }
   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit over the step number, then re-enters fetchStickyNotifications with a
      // null input and this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchStickyNotifications(null, this);
   }
}

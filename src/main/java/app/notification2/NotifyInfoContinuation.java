/*
 * Keeps the suspended state of NotificationHelper2.generateDelayedNotification: the
 * NotificationInfo and NotificationState in use, the step number and the last resumed result.
 */
package app.notification2;

import com.valbeto.notification.model.NotificationInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyInfoContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public NotificationInfo info;
   public final NotificationHelper2 owner;
   public NotificationState state;

      public NotifyInfoContinuation(NotificationHelper2 owner, ContinuationImpl continuation) {
         super(continuation);
         this.owner = owner;
      }
   @Override 
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Calls the static method with the owner, nulls for its four inputs and this object, after
      // the sign bit is set.
      return NotificationHelper2.generateDelayedNotification(owner, null, null, null, null, this);
   }
}

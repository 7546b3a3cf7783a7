/*
 * Keeps NotificationHelper2.buildNotification's suspended state, including the
 * NotificationCompat.Builder under construction, the step number and the last resumed result.
 */
package app.notification2;

import androidx.core.app.NotificationCompat;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyBuilderContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public NotificationCompat.Builder builder;
   public final NotificationHelper2 owner;

      public NotifyBuilderContinuation(NotificationHelper2 owner, ContinuationImpl continuation) {
         super(continuation);
         this.owner = owner;
      }
   @Override 
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Re-enters buildNotification passing null and zero for every argument but this object,
      // after setting the sign bit on the step number.
      return this.owner.buildNotification(null, null, null, null, 0, this);
   }
}

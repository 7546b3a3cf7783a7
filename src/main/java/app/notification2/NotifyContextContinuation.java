/*
 * Keeps NotificationHelper2.sendNotification's suspended state: the NotificationInfo,
 * TrackingConfig and Context it works with, plus the step number and the last resumed result.
 */
package app.notification2;

import android.content.Context;
import app.notification.parcel.TrackingConfig;
import com.valbeto.notification.model.NotificationInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyContextContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final NotificationHelper2 owner;
   public NotificationInfo info;
   public TrackingConfig trackingConfig;
   public Context context;

      public NotifyContextContinuation(NotificationHelper2 owner, ContinuationImpl continuation) {
         super(continuation);
         this.owner = owner;
      }
   @Override 
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Sets the sign bit, then re-enters sendNotification with null for each of its three inputs
      // and this object as the continuation.
      return this.owner.sendNotification(null, null, null,this);
   }
}

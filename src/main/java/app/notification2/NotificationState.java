/*
 * Mutable record of a notification's info, its decline status and a retry delay.
 */
package app.notification2;

import app.notification.workers.DeclineStatus;
import com.valbeto.notification.model.NotificationInfo;

public final class NotificationState {
   public NotificationInfo info;
   public DeclineStatus status;
   public int retryDelay;
      /**
       * Starts as not declined, with a retry delay of 400.
       */
      public NotificationState() {
      this.status = DeclineStatus.DECLINED_NOT;
      this.retryDelay = 400;
   }

   /** Records the outcome of the delivery checks. */
   public void logDecline(DeclineStatus status) {
      this.status = status;
   }
}

/*
 * Keeps the suspended state of NotificationSettingsTracker.trackNotificationSettings: a Set and a
 * HashSet of settings, a boolean flag, a nullable stale result, the step number and the last
 * resumed result.
 */
package app.notification2;

import java.util.HashSet;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyTokenContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public boolean flag;
   public HashSet settingsCopy;
   public Set settings;
   public final NotificationSettingsTracker owner;
   public Boolean stale;
      public NotifyTokenContinuation(NotificationSettingsTracker owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }
   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      // Resumes through the static method, passing the owner and this object.
      return NotificationSettingsTracker.trackNotificationSettings(this.owner, this);
   }
}

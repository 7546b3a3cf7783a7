/*
 * Resumes SubscriptionSyncResource.syncUserConfig. invokeSuspend saves the delivered value in
 * result, sets the sign bit of label to flag resumption, and calls syncUserConfig again with a
 * null first argument and this continuation, passing back its outcome unchanged.
 */
package app.userprofile.remote;

import location.data.SubscriptionSyncResource;
import com.valbeto.features.userprofile.data.sources.remote.UserProfileSubscriptionStatusDTO;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionStatusContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * cachedValue, tempValue and subscriptionStatus are never assigned in this class, so they start
    * null.
    */
   public Object cachedValue;
   public Object tempValue;
   public UserProfileSubscriptionStatusDTO subscriptionStatus;
   public final SubscriptionSyncResource repository;

   public SubscriptionStatusContinuation(SubscriptionSyncResource repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.repository.syncUserConfig(null, this);
      return outcome;
   }
}

/*
 * Resumes SubscriptionSyncResource.updateLoginUser. invokeSuspend stores the delivered value, sets
 * the top bit of label so the resumed call recognises this object, and re-enters updateLoginUser
 * with a null first argument, returning its outcome.
 */
package app.userprofile.remote;

import location.data.SubscriptionSyncResource;
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserProfileContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * Stays null unless assigned outside this class.
    */
   public UserProfileDTO profile;
   public final SubscriptionSyncResource repository;

   public UserProfileContinuation(SubscriptionSyncResource repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.repository.updateLoginUser(null, this);
      return outcome;
   }
}

/*
 * Resumes a suspended SubscriptionSyncResource.fetchFromNetwork call. invokeSuspend keeps the
 * delivered value in result and ORs Integer.MIN_VALUE into label so the call can tell it is
 * resuming. It then calls fetchFromNetwork again with this object.
 */
package app.userprofile.remote;

import location.data.SubscriptionSyncResource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SubscriptionSyncResource repository;

   public RepositoryFetchContinuation(SubscriptionSyncResource repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.repository.fetchFromNetwork(this);
      return outcome;
   }
}

/*
 * Resumes the static AccountIdResolver.resolveAccountId call. invokeSuspend saves the delivered
 * value, sets the sign bit of label, and calls resolveAccountId with a null first argument and
 * this continuation; the state field is not touched here.
 */
package app.videofeed.dao;

import accounts.AccountIdResolver;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
   public SubscriptionDataSource state;
   public Object result;
   public int label;

   public StateMachineContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = AccountIdResolver.resolveAccountId(null, this);
      return outcome;
   }
}

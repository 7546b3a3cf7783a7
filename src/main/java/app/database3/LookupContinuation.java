/*
 * Keeps the state of NextArticleTransactions.loadFeed across suspension: the DAO, a start time and
 * the resume label. invokeSuspend re-enters loadFeed with this continuation.
 */
package app.database3;

import transactions.NextArticleTransactions;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public NextArticleDao owner;
   public long startTime;
   public Object result;
   public int label;

   public LookupContinuation(kotlin.coroutines.Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return NextArticleTransactions.loadFeed(null, 0L, this);
   }
}

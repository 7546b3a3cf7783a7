/*
 * Holds the suspended state of NextArticleTransactions.processRecords. The list being built, the
 * iterator over the input, the DAO and the current record survive between suspensions, and label
 * records where to resume.
 */
package app.database3;

import java.util.ArrayList;
import java.util.Iterator;

import transactions.NextArticleTransactions;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ArrayList list;
   public Iterator iterator;
   public NextArticleDao owner;
   public NextArticleFeedRecord current;
   public Object result;
   public int label;

   public ListContinuation(kotlin.coroutines.Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return NextArticleTransactions.processRecords(null, null, this);
   }
}

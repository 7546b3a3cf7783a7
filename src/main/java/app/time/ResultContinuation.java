/*
 * Saved frame for AdapterEventListener.handle. On resume it stores the result, sets the sign bit
 * of state, and calls handle again with itself, so handle can carry on from its saved state and
 * frame.
 */
package app.time;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sync.MutexImpl;

public final class ResultContinuation extends ContinuationImpl {

   public Object result;

   public int state;

   public MutexImpl frame;

   public final AdapterEventListener owner;

   public ResultContinuation(AdapterEventListener owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.handle(this);
   }
}
